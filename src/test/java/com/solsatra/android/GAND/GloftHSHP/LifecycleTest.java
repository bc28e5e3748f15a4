package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import static com.solsatra.android.GAND.GloftHSHP.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 12: pause, resume and focus; Exit, Pause and isPause. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LifecycleTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> versions() { return VERSIONS; }

	private final Game game;

	public LifecycleTest(String version) throws Exception { game = new Game(version); }

	@Test
	public void pauseStopsSoundsAndWaitsForEngineAndFocusPausesEngine() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<? extends Activity> controller = game.startGame();
		game.call("GLMediaPlayer", "setSoundVolume", 0, 1f);
		game.call("GLMediaPlayer", "playSound", 7, 0);
		controller.pause();
		assertEquals(7, game.call("GLMediaPlayer", "getSoundStatus", 7));
		assertEquals(Arrays.asList("HeroOfSparta_nativeCanInterrupt()"), engine());
		assertEquals(1, game.call("HeroOfSparta", "isPause"));
		controller.resume();
		assertEquals(0, game.call("HeroOfSparta", "isPause"));

		ShadowLog.clear();
		View view = content(controller.get());
		view.onWindowFocusChanged(false);
		view.onWindowFocusChanged(true);
		controller.get().onWindowFocusChanged(false);
		assertEquals(Arrays.asList("GameGLSurfaceView_nativePause()", "GameGLSurfaceView_nativeResume()",
				"HeroOfSparta_nativeCanInterrupt()", "HeroOfSparta_nativeCanInterrupt()"), engine());
		assertEquals(1, game.call("HeroOfSparta", "isPause"));
		// focus back without a system pause resumes what the focus loss paused
		controller.get().onWindowFocusChanged(true);
		assertEquals(0, game.call("HeroOfSparta", "isPause"));
	}

	@Test
	public void pauseDuringLogoMovieSendsTaskBackAndResumeReopensIt() throws Exception {
		ActivityController<? extends Activity> controller = game.startGame();
		Activity game = controller.get();
		this.game.call("GLMediaPlayer", "loadMovieL", "/sdcard/logo.mp4", 1);
		Intent movie = shadowOf(game).getNextStartedActivity();
		Robolectric.buildActivity(this.game.activity("MyVideoView"), movie).setup();
		controller.pause();
		assertTrue(shadowOf(game).isTaskMovedToBack());
		controller.resume();
		Intent again = shadowOf(game).getNextStartedActivity();
		assertEquals(PKG + this.game.version + "MyVideoView", again.getComponent().getClassName());
		assertEquals("/sdcard/logo.mp4", again.getStringExtra("video_name"));
		assertTrue(again.getBooleanExtra("isHideButton", false));
	}

	@Test
	public void pauseGoesHomeAndExitFinishesAndEndsProcess() throws Exception {
		Activity game = this.game.startGame().get();
		this.game.call("HeroOfSparta", "Pause");
		Intent home = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(game.isFinishing());

		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission permission) {}
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			this.game.call("HeroOfSparta", "Exit");
			fail("Exit returned");
		} catch (InvocationTargetException e) {
			assertEquals("exit 0", e.getCause().getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(game.isFinishing());
		assertNull(this.game.field("HeroOfSparta", "m_sInstance", "instance"));
	}
}
