package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import static com.solsatra.android.GAND.GloftHSHP.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the "more games" screen with its own engine. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class IgpTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> versions() { return VERSIONS; }

	private final Game game;
	private Activity main;

	public IgpTest(String version) throws Exception { game = new Game(version); }

	private ActivityController<? extends Activity> launch() throws Exception {
		main = game.startGame().get();
		game.call("HeroOfSparta", "SetIGPLanguage", 2);
		game.call("HeroOfSparta", "launchGetGames1");
		Intent igp = shadowOf(main).getNextStartedActivity();
		assertEquals(PKG + game.version + "IGPActivity", igp.getComponent().getClassName());
		return Robolectric.buildActivity(game.activity("IGPActivity"), igp).setup();
	}

	@Test
	public void sendsDeviceInfoAndAppliesLanguageChangeAtNextFrame() throws Exception {
		Activity igp = launch().get();
		GLSurfaceView.Renderer renderer = renderer(igp);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 300, 400);
		renderer.onDrawFrame(null);
		game.call("HeroOfSparta", "SetIGPLanguage", 4);
		assertEquals(Arrays.asList("IGPActivity_nativeGetInfo(US, null, " + Build.MANUFACTURER + "_" + Build.MODEL + ", " + Build.VERSION.RELEASE + ")",
				"IGPRenderer_nativeInit(2, 320, 470)", "IGPActivity_nativeInit()", "IGPRenderer_nativeResize(300, 400)",
				"IGPRenderer_nativeRender()"), engine());
		ShadowLog.clear();
		renderer.onDrawFrame(null);
		renderer.onDrawFrame(null);
		assertEquals(Arrays.asList("IGPRenderer_nativeChangeLanguage(4)", "IGPRenderer_nativeRender()", "IGPRenderer_nativeRender()"), engine());
	}

	@Test
	public void forwardsTouchesAndKeysAndWaitsForEngineOnPause() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		Activity igp = controller.get();
		ShadowLog.clear();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
			assertTrue(igp.onTouchEvent(MotionEvent.obtain(0, 0, action, 5, 6, 0)));
		assertTrue(igp.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertFalse(igp.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
		View view = content(igp);
		view.onWindowFocusChanged(false);
		view.onWindowFocusChanged(true);
		controller.pause();
		assertEquals(Arrays.asList("IGPActivity_nativeOnTouch(1, 5, 6, 0)", "IGPActivity_nativeOnTouch(2, 5, 6, 0)",
				"IGPActivity_nativeOnTouch(0, 5, 6, 0)", "IGPActivity_nativeOnKeyDown(82)", "IGPActivity_nativeOnKeyUp(24)",
				"IGPGLSurfaceView_nativePause()", "IGPGLSurfaceView_nativeResume()", "IGPActivity_nativeCanInterrupt()"), engine());
	}

	@Test
	public void exitReturnsToGameOnceAndAppGoesToBackground() throws Exception {
		Activity igp = launch().get();
		game.call("IGPActivity", "sendAppToBackground");
		assertTrue(shadowOf(igp).isTaskMovedToBack());
		game.call("IGPActivity", "Exit");
		game.call("IGPActivity", "Exit");
		assertTrue(igp.isFinishing());
		assertEquals(PKG + game.version + "HeroOfSparta", next(igp));
		assertNull(next(igp));
		assertEquals((Integer) (-1), game.field("IGPRenderer", "s_iOldLanguage", "appliedLanguage"));
	}
}
