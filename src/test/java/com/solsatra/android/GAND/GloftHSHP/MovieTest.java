package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.solsatra.android.GAND.GloftHSHP.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the movie screen that loadMovie and loadMovieL open. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MovieTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> versions() { return VERSIONS; }

	private static final String INTRO = "/sdcard/solsatra/games/hos/intro.mp4";
	private final Game game;

	public MovieTest(String version) throws Exception { game = new Game(version); }

	private ActivityController<? extends Activity> openMovie() throws Exception {
		Activity game = this.game.startGame().get();
		this.game.call("GLMediaPlayer", "loadMovie", INTRO);
		Intent movie = shadowOf(game).getNextStartedActivity();
		assertEquals(PKG + this.game.version + "MyVideoView", movie.getComponent().getClassName());
		assertEquals(1, this.game.call("GLMediaPlayer", "isVideoPlaying"));
		return Robolectric.buildActivity(this.game.activity("MyVideoView"), movie).setup();
	}

	private static VideoView view(Activity movie) {
		return movie.findViewById(R.id.surface_view);
	}

	private static ShadowVideoView video(Activity movie) {
		return shadowOf(view(movie));
	}

	private void assertBackInGame(Activity movie) throws Exception {
		assertTrue(movie.isFinishing());
		assertEquals(PKG + game.version + "HeroOfSparta", next(movie));
		assertEquals(0, game.call("GLMediaPlayer", "isVideoPlaying"));
		assertEquals(Boolean.FALSE, game.field("GLMediaPlayer", "VideoLogoPlaying", "videoLogoPlaying"));
	}

	@Test
	public void skipShowsPastSixAndAHalfSecondsAndReturnsToGame() throws Exception {
		Activity movie = openMovie().get();
		assertEquals(INTRO, video(movie).getVideoPath());
		assertEquals(ShadowVideoView.START, video(movie).getCurrentVideoState());
		View skip = movie.findViewById(R.id.skip);
		MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		movie.onTouchEvent(tap);
		assertEquals(View.GONE, skip.getVisibility());
		movie.onTouchEvent(tap);
		view(movie).seekTo(6600);
		movie.onTouchEvent(tap);
		assertEquals(View.VISIBLE, skip.getVisibility());
		movie.onTouchEvent(tap);
		assertEquals(View.GONE, skip.getVisibility());
		movie.onTouchEvent(tap);
		skip.performClick();
		assertBackInGame(movie);
	}

	@Test
	public void skipInSilentModeUnmutesMusicStream() throws Exception {
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Activity.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Activity movie = openMovie().get();
		AudioManager audio = (AudioManager) game.<Activity>field("HeroOfSparta", "m_sInstance", "instance").getSystemService(Activity.AUDIO_SERVICE);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		movie.findViewById(R.id.skip).performClick();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void movieEndReturnsToGame() throws Exception {
		Activity movie = openMovie().get();
		video(movie).getOnCompletionListener().onCompletion(null);
		assertBackInGame(movie);
	}

	@Test
	public void pauseKeepsPositionFocusResumesFromItAndBackSendsTaskBack() throws Exception {
		ActivityController<? extends Activity> controller = openMovie();
		Activity movie = controller.get();
		view(movie).seekTo(12000);
		controller.pause();
		assertTrue(shadowOf(movie).isTaskMovedToBack());
		movie.onWindowFocusChanged(true);
		assertEquals(12000, view(movie).getCurrentPosition());
		assertEquals(ShadowVideoView.START, video(movie).getCurrentVideoState());
		ReflectionHelpers.setField(shadowOf(movie), "isTaskMovedToBack", false);
		movie.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(movie).isTaskMovedToBack());
	}

	@Test
	public void movieOpenedBeforeGameHandsToGame() throws Exception {
		Activity movie = Robolectric.buildActivity(game.activity("MyVideoView")).create().get();
		assertBackInGame(movie);
		assertNull(movie.findViewById(R.id.surface_view));
	}
}
