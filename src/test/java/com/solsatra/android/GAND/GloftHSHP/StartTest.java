/*
 * Starts the game's activities under Robolectric: a first start with no marker file must write it
 * and pass control to the installer, an installed game must show its GL view full screen, and the
 * renderer's callbacks must call the native engine in a fixed order and pace its frames.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.WindowManager;

import com.solsatra.android.GAND.GloftHSHP.installer.GameInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.solsatra.android.GAND.GloftHSHP.Game.*;
import static org.junit.Assert.*;

/** Jobs 1 and 3: the start, through the installer to the game view, and the render loop. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class StartTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> versions() { return VERSIONS; }

	private final Game game;

	public StartTest(String version) throws Exception { game = new Game(version); }

	@Test
	public void firstStartWritesMarkerAndHandsOffToInstaller() throws Exception {
		File marker = new File(GameInstaller.DATA_PATH + ".nomedia");
		// Deleting the marker makes this a first start; create() alone is enough for the hand-off.
		marker.delete();
		Activity start = Robolectric.buildActivity(game.activity("HeroOfSparta")).create().get();
		// The marker holds the start activity's name as its text.
		assertEquals("HeroOfSparta", new String(Files.readAllBytes(marker.toPath())));
		assertTrue(start.isFinishing());
		assertEquals(PKG + "installer.GameInstaller", next(start));
		assertFalse(content(start) instanceof GLSurfaceView);
	}

	@Test
	public void installedGameShowsFullScreenGameView() throws Exception {
		Activity game = this.game.startGame().get();
		WindowManager.LayoutParams attributes = game.getWindow().getAttributes();
		// Brightness is fixed at 0.75, and both flags must be set among any others.
		assertEquals(0.75f, attributes.screenBrightness, 0);
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(flags, attributes.flags & flags);
		assertSame(this.game.type("GameGLSurfaceView"), content(game).getClass());
		assertFalse(game.isFinishing());
	}

	@Test
	public void renderLoopInitsResizesAndRendersAtMost18Fps() throws Exception {
		Activity game = this.game.startGame().get();
		GLSurfaceView.Renderer renderer = renderer(game);
		ShadowLog.clear();
		// Surface creation must bring up JNI, then the media player with its sound and music
		// counts, then the game, and last the renderer at the display's size; ShadowLog is cleared
		// so only these calls are compared.
		renderer.onSurfaceCreated(null, null);
		Display display = game.getWindowManager().getDefaultDisplay();
		assertEquals(Arrays.asList("GameRenderer_nativeGetJNIEnv()", "GLMediaPlayer_nativeInit(0)",
				"GLMediaPlayer_nativeGetTotalSounds()", "GLMediaPlayer_nativeGetTotalMusics()", "HeroOfSparta_nativeInit(0)",
				"GameRenderer_nativeInit(1, " + display.getWidth() + ", " + display.getHeight() + ")"), engine());
		ShadowLog.clear();
		renderer.onSurfaceChanged(null, 200, 100);
		long start = System.currentTimeMillis();
		renderer.onDrawFrame(null);
		// 1000 / 18 is 55 in integer maths, so a frame must take at least 54 ms; the 1 ms allows
		// for clock rounding.
		assertTrue(System.currentTimeMillis() - start >= 1000 / 18 - 1);
		// The resize to 200x100 comes before the first render.
		assertEquals(Arrays.asList("GameRenderer_nativeResize(200, 100)", "GameRenderer_nativeRender()"), engine());
	}
}
