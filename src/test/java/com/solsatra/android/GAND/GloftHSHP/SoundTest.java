/*
 * Calls GLMediaPlayer's methods by name through Game.call and inspects the MediaPlayer objects in
 * its sound and music arrays through Robolectric shadows. Each test starts a fresh game in which
 * every media source lasts 500 ms, so a 600 ms idle finishes any effect that does not loop.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import static com.solsatra.android.GAND.GloftHSHP.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 8: sound effects and music as the engine drives them, and their rules. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SoundTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> versions() { return VERSIONS; }

	/**
	 * Values getSoundStatus is expected to return for each player state; an empty slot gives 0, as
	 * the first test shows.
	 */
	private static final int PREPARED = 5, STARTED = 6, STOPPED = 7, PAUSED = 8;
	private final Game game;
	private Activity activity;

	public SoundTest(String version) throws Exception { game = new Game(version); }

	@Before
	public void startGame() throws Exception {
		// Set before the game starts, so every player then reports a 500 ms duration, which
		// getSoundDuration returns, and prepares without delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		activity = game.startGame().get();
	}

	private Object sound(String method, Object... args) throws Exception {
		return game.call("GLMediaPlayer", method, args);
	}

	private MediaPlayer effect(int id) throws Exception {
		return game.<MediaPlayer[]>field("GLMediaPlayer", "mSounds", "sounds")[id];
	}

	private MediaPlayer music(int id) throws Exception {
		return game.<MediaPlayer[]>field("GLMediaPlayer", "mMusics", "musics")[id];
	}

	@Test
	public void soundEffectLoadsLazilyAndPlaysPausesResumesStopsAndUnloads() throws Exception {
		sound("setSoundVolume", 0, 1f);
		// Effects only play after a positive volume is set; the 1 here makes the effect loop, and
		// this first play creates the player without any loadSound call.
		sound("playSound", 7, 1);
		MediaPlayer player = effect(7);
		assertEquals("/sdcard/solsatra/games/hos/7.ogg", shadowOf(player).getSourceUri().getPath());
		assertTrue(player.isLooping());
		assertEquals(1, sound("isMediaPlaying", 7));
		assertEquals(1, sound("isSoundLoaded", 7));
		assertEquals(500, sound("getSoundDuration", 7));
		// Playing 200 ms moves the position off zero, so the later check shows a real rewind;
		// idle() runs pending main-looper work before the position is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		sound("resetSound", 7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, player.getCurrentPosition());
		sound("pauseSound", 7);
		assertEquals(PAUSED, sound("getSoundStatus", 7));
		sound("resumeSound", 7);
		assertEquals(STARTED, sound("getSoundStatus", 7));
		sound("stopSound", 7);
		assertEquals(STOPPED, sound("getSoundStatus", 7));
		// A stopped effect counts as not loaded, though its player stays in the array until
		// unloadSound.
		assertEquals(0, sound("isSoundLoaded", 7));
		sound("unloadSound", 7);
		assertNull(effect(7));
		assertEquals(0, sound("getSoundStatus", 7));
	}

	@Test
	public void nothingPlaysBeforePositiveVolumeAndSkippedIdsNeverLoad() throws Exception {
		// Neither an unset volume nor a volume of 0 lets play create a player.
		sound("playSound", 7, 0);
		sound("setSoundVolume", 0, 0f);
		sound("playSound", 7, 0);
		assertNull(effect(7));
		sound("setSoundVolume", 0, 1f);
		// These ids stay empty even after loadSound, while 94 plays; effect(95) indexing without
		// throwing means the array has at least 96 slots.
		for (int id : new int[] {60, 66, 95}) {
			sound("loadSound", id);
			sound("playSound", id, 0);
			assertNull(effect(id));
		}
		sound("playSound", 94, 0);
		assertEquals(STARTED, sound("getSoundStatus", 94));
	}

	@Test
	public void stoppedSoundIsPreparedAgainAndFinishedSoundsAreReleasedButFour() throws Exception {
		sound("setSoundVolume", 0, 1f);
		sound("playSound", 7, 0);
		sound("stopSound", 7);
		// loadSound brings a stopped effect back to PREPARED, and after another stop play starts
		// it again.
		sound("loadSound", 7);
		assertEquals(PREPARED, sound("getSoundStatus", 7));
		sound("stopSound", 7);
		sound("playSound", 7, 0);
		assertTrue(effect(7).isPlaying());
		for (int id : new int[] {3, 4, 5, 34, 8})
			sound("playSound", id, 0);
		sound("playSound", 9, 1);
		// 600 ms passes the 500 ms length, so every effect but the looping 9 has finished; after
		// the next frame 7 and 8 are released while 3, 4, 5 and 34 keep their players.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		renderer(activity).onDrawFrame(null);
		for (int id : new int[] {7, 8})
			assertNull(effect(id));
		for (int id : new int[] {3, 4, 5, 34})
			assertNotNull(effect(id));
		assertEquals(1, sound("isMediaPlaying", 9));
	}

	@Test
	public void volumeIsClampedAndSilencedByRinger() throws Exception {
		sound("setSoundVolume", 0, 1f);
		sound("playSound", 7, 0);
		// Volumes are clamped to 0..1: 1.5 gives 1 and -0.2 gives 0.
		sound("setSoundVolume", 0, 1.5f);
		assertEquals(1f, shadowOf(effect(7)).getLeftVolume(), 0);
		sound("setSoundVolume", 0, -0.2f);
		assertEquals(0f, shadowOf(effect(7)).getLeftVolume(), 0);
		sound("setSoundVolume", 0, 0.5f);
		assertEquals(0.5f, shadowOf(effect(7)).getLeftVolume(), 0);
		((AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		// The volume is set again after the switch to vibrate; that call silences 7, and a later
		// play does not create 8.
		sound("setSoundVolume", 0, 0.5f);
		assertEquals(0f, shadowOf(effect(7)).getLeftVolume(), 0);
		sound("playSound", 8, 0);
		assertNull(effect(8));
	}

	@Test
	public void negativeIdPausesOrUnloadsAllSounds() throws Exception {
		sound("setSoundVolume", 0, 1f);
		sound("playSound", 7, 1);
		sound("playSound", 8, 1);
		// An id of -1 applies the call to every loaded effect.
		sound("pauseSound", -1);
		assertEquals(PAUSED, sound("getSoundStatus", 7));
		assertEquals(PAUSED, sound("getSoundStatus", 8));
		sound("unloadSound", -1);
		assertNull(effect(7));
		assertNull(effect(8));
	}

	@Test
	public void pauseMusicReachesTracksPastAnEmptySlot() throws Exception {
		// Only music 2 is loaded, so slots 0 and 1 are empty when pauseMusic(2) runs.
		sound("loadMusic", 2);
		sound("playMusic", 2, 0);
		sound("pauseMusic", 2);
		assertEquals(0, sound("isMusicPlaying", 2));
	}

	@Test
	public void musicLoadsPlaysLoopingPausesResumesStopsAndUnloads() throws Exception {
		// Unlike effects, playMusic does not create a player; loadMusic must come first.
		sound("playMusic", 0, 0);
		assertNull(music(0));
		sound("loadMusic", 0);
		MediaPlayer music = music(0);
		assertEquals("/sdcard/solsatra/games/hos/m_0.ogg", shadowOf(music).getSourceUri().getPath());
		sound("playMusic", 0, 0);
		// Music loops even though playMusic was given 0.
		assertTrue(music.isLooping());
		assertEquals(1, sound("isMusicPlaying", 0));
		sound("setMusicVolume", 0.3f);
		assertEquals(0.3f, shadowOf(music).getLeftVolume(), 0);
		sound("pauseMusic", 0);
		assertEquals(0, sound("isMusicPlaying", 0));
		sound("resumeMusic", 0);
		assertEquals(1, sound("isMusicPlaying", 0));
		sound("pauseMusic", 0);
		sound("stopMusic", 0);
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(music).getState());
		// A second stopMusic on a stopped track is tolerated, and playMusic then starts it again.
		sound("stopMusic", 0);
		sound("playMusic", 0, 0);
		assertEquals(1, sound("isMusicPlaying", 0));
		sound("unloadMusic", 0);
		assertNull(music(0));
		// END shows unloadMusic released the player as well as emptying the slot.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}
}
