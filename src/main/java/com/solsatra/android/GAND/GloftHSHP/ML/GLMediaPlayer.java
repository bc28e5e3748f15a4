/*
 * Keeps two fixed tables of Android MediaPlayer objects, one for sound effects and one for music,
 * indexed by ids whose counts come from native code. Each table has a parallel int array holding
 * the state codes listed below. init must run first: it sizes the tables and fetches the
 * AudioManager that the volume setters use. Players are created lazily from numbered .ogg files
 * and moved between ready, playing, paused and stopped by the play, pause, resume and stop
 * methods. They are released by the unload methods or by updateSound, which the renderer calls
 * once per frame, while movies are handed to a separate video activity.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.File;

// Player states: 1 released, 5 ready, 6 playing, 7 stopped, 8 paused
class GLMediaPlayer {
	
	public static int currentPosition = 0;
	public static boolean videoLogoPlaying = false;
	
	/**
	 * Slot i holds the player for sound id i, or null when it is not loaded; soundStates[i] holds
	 * its state code, with 0 meaning never loaded since init.
	 */
	private static MediaPlayer sounds[];
	private static int soundStates[];
	private static int soundCount;
	
	private static MediaPlayer musics[];
	private static int musicStates[];
	private static int musicCount;
	
	/* SOUND VARIABLES :*/
	private static float soundVolume = -1;
	
	/**
	 * Music-stream volume read at the start of each play call and written straight back to the
	 * stream before playback.
	 */
	private static int savedStreamVolume = 0;
	
	/**
	 * Set by init; setMusicVolume and setSoundVolume dereference it, so they need init to have
	 * run.
	 */
	private static AudioManager audioManager;
	
	private native static int nativeGetTotalSounds();
	private native static int nativeGetTotalMusics();
	
	private native static void nativeInit(int state);

	private native static void nativeSetStopOnSound(int id);

	private native static void nativeSetStopOnMusic(int id);
	
	private static String videoName; 
	private static boolean hideButton;

	/**
	 * The argument is ignored and every playing music is paused. Empty slots are skipped.
	 */
	private static void pauseMusic(int i) {
		try
		{
			for (int c = 0; c < GLMediaPlayer.musicCount; c++) {
				if(GLMediaPlayer.musics[c] == null) continue;
				if (GLMediaPlayer.musicStates[c] == 6) {
					GLMediaPlayer.musics[c].pause();
					GLMediaPlayer.musicStates[c] = 8;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * A negative index pauses every sound. A sound still marked 6 whose playback has already ended
	 * is not paused; it stays at 6, so updateSound will release it.
	 */
	private static void pauseSound(int i) {
		try {
			if(i<0) {
				for (int c = 0; c < GLMediaPlayer.sounds.length; c++) {
					if ((GLMediaPlayer.sounds[c] != null) && (GLMediaPlayer.soundStates[c] == 6)) {
						if (GLMediaPlayer.sounds[c].isPlaying()) {
							GLMediaPlayer.sounds[c].pause();
							GLMediaPlayer.soundStates[c] = 8;
						}
					}
				}
			} else {
				if ((GLMediaPlayer.sounds[i] != null) && (GLMediaPlayer.soundStates[i] == 6)) {
					if (GLMediaPlayer.sounds[i].isPlaying()) {
						GLMediaPlayer.sounds[i].pause();
						GLMediaPlayer.soundStates[i] = 8;
					}
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private static int getSoundDuration(int i) {
		try {
			// An index outside the table, or a table not yet created by init, throws inside the
			// try and falls through to return 0.
			if ((GLMediaPlayer.sounds[i] != null) && (GLMediaPlayer.soundStates[i] != 2)) return GLMediaPlayer.sounds[i].getDuration();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	private static int getSoundStatus(int i) {
		// Returns 0 both for an invalid index and for an empty slot. After unloadSound the slot is
		// null, so this returns 0, not the 1 stored in soundStates.
		if ((GLMediaPlayer.sounds != null) && (i >= 0) && (i < GLMediaPlayer.soundCount) && (GLMediaPlayer.sounds[i] != null)) {
			return GLMediaPlayer.soundStates[i];
		}
		return 0;
	}
	
	static void init() {
		// The arrays are sized from the native counts, so any id at or above those counts is out
		// of range for every method here.
		nativeInit(0);
		soundCount = nativeGetTotalSounds();
		sounds = new MediaPlayer[soundCount];
		soundStates = new int[soundCount];
		for (int c = 0; c < soundCount; c++) {
			sounds[c] = null;
			soundStates[c] = 0;
		}

		musicCount = nativeGetTotalMusics();
		musics = new MediaPlayer[musicCount];
		musicStates = new int[musicCount];
		for (int d = 0; d < musicCount; d++) {
			musics[d] = null;
			musicStates[d] = 0;
		}
		// Requires GameRenderer.context, which the renderer's constructor sets before
		// onSurfaceCreated calls this method.
		audioManager = (AudioManager) GameRenderer.context.getSystemService(Context.AUDIO_SERVICE);
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		System.out.printf("m_currVolume= " + savedVolume);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
	}
	
	private static int isMediaPlaying(int i) {
		if ((i < 0) || (i >= GLMediaPlayer.sounds.length)) {
			return 0;
		}
		// Unlike isMusicPlaying, this checks the index bounds first, so a bad id yields 0 instead
		// of an exception.
		if ((GLMediaPlayer.sounds[i] != null) && (GLMediaPlayer.soundStates[i] != 2) && (GLMediaPlayer.sounds[i].isPlaying())) {
			return 1;
		}
		return 0;
	}
	
	private static int isMusicPlaying(int i) {
		if ((GLMediaPlayer.musics[i] != null) && (GLMediaPlayer.musicStates[i] != 2) && (GLMediaPlayer.musics[i].isPlaying()))
			return 1;
		return 0 ;
	}
	
	private static int isSoundLoaded(int i) {
		// Counts as loaded only in states other than 0, 1, 2, 4 and 7. Among the codes this class
		// assigns, that leaves ready (5), playing (6) and paused (8).
		boolean bLoaded = (GLMediaPlayer.sounds[i] != null) && GLMediaPlayer.soundStates[i] != 0 
			&& GLMediaPlayer.soundStates[i] != 1
			&& GLMediaPlayer.soundStates[i] != 4
			&& GLMediaPlayer.soundStates[i] != 7
			&& GLMediaPlayer.soundStates[i] != 2;
			
		return (bLoaded ? 1 : 0);
	}
	
	private static int isVideoPlaying() {
		return videoPlaying ? 1: 0;
	}
	private static void loadMovie(String videoName) {
		try{
			// Skip mode 1 makes loadMovieL launch the video with the hide-button flag set.
			loadMovieL(videoName,1);
		}
		catch(Exception e){
			Log.i("GLMediaPlayer", "****************Player ERROR");
		}
	}
	
	public static void ResumeMovie()
	{
		try{

			// Relaunches the video activity with the name and hide-button flag stored by the last
			// loadMovieL call.
			Intent intent = new Intent(HeroOfSparta.instance, MyVideoView.class);
		    intent.putExtra("video_name", videoName);
		    intent.putExtra("isHideButton", hideButton);
		    HeroOfSparta.instance.startActivity(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	// play Movie with/without hide button, (1:hide, other)
	public static void loadMovieL(String videoName, int iSkipMode) {
		try{		
			GLMediaPlayer.videoName = videoName;
			Intent intent = new Intent(HeroOfSparta.instance, MyVideoView.class);
		    intent.putExtra("video_name", videoName);
		    if(iSkipMode==1){
		    	GLMediaPlayer.hideButton = true;
		    	intent.putExtra("isHideButton", true);
		    }
		    else
		    {
		    	GLMediaPlayer.hideButton = false;
		    	intent.putExtra("isHideButton", false);
		    }
		    // Set before the activity starts; isVideoPlaying reports this flag.
		    videoPlaying = true;
		    HeroOfSparta.instance.startActivity(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	private static void loadMusic(int i) {
		if ((i < 0))
			return;
		try {
			if (GLMediaPlayer.musics[i] == null) {
				// Music id i maps to the file m_i.ogg in the game's sdcard folder; for example, id
				// 3 loads m_3.ogg.
				File f1 = new File("/sdcard/solsatra/games/hos/m_" + i + ".ogg");
				GLMediaPlayer.musics[i] = MediaPlayer.create(GameRenderer.context, Uri.fromFile(f1));
				if (GLMediaPlayer.musics[i] != null) {
					GLMediaPlayer.musics[i].setOnCompletionListener(new NoOpCompletionListener());
					GLMediaPlayer.musicStates[i] = 5;
				}
			} else if (GLMediaPlayer.musicStates[i] == 7) {
				// A MediaPlayer that has been stopped must be prepared again before start() is
				// allowed, so a stopped slot is prepared and marked ready.
				GLMediaPlayer.musics[i].prepare();
				GLMediaPlayer.musicStates[i] = 5;
			}
			GLMediaPlayer.musics[i].setVolume(1.0f, 1.0f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void loadSound(int i) {
		try {
			 // These three ids are skipped before any file or array access, and playSound skips
			 // them the same way.
			 if ((i == 66) || (i == 60) || (i == 95))
			 {
			 	System.out.println("sound " + i + ".ogg not found!");
				return;
			 }
			if (i < 0) return;
			if (GLMediaPlayer.sounds[i] == null) {
				File f = new File("/sdcard/solsatra/games/hos/" + i + ".ogg");
				GLMediaPlayer.sounds[i] = MediaPlayer.create(GameRenderer.context, Uri.fromFile(f));
				if (GLMediaPlayer.sounds[i] != null) {
					GLMediaPlayer.sounds[i].setOnCompletionListener(new SeekToStartCompletionListener());
					GLMediaPlayer.sounds[i].setVolume(1.0f, 1.0f);
					GLMediaPlayer.soundStates[i] = 5;
				}
			} else if (GLMediaPlayer.soundStates[i] == 7) {
				GLMediaPlayer.sounds[i].prepare();
				GLMediaPlayer.soundStates[i] = 5;
			} else if ((GLMediaPlayer.soundStates[i] == 6) && (!GLMediaPlayer.sounds[i].isPlaying())) {
				GLMediaPlayer.soundStates[i] = 5;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null if creation throws. Players made here are not stored in the tables, so
	 * stopAllSounds and updateSound never touch them.
	 */
	public static MediaPlayer loadSoundRaw(Context context, int resId) {
		MediaPlayer player = null;
		
		try {
			player = MediaPlayer.create(context, resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return player;
	}

	public static void playMusic(int sound, int loop) {
		AudioManager audioManager = null;
		if(HeroOfSparta.instance != null)
		{
			audioManager = (AudioManager)HeroOfSparta.instance.getSystemService(Context.AUDIO_SERVICE);
			savedStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		if (audioManager != null && (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
				|| audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}
		try {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedStreamVolume, 0);
			if (GLMediaPlayer.musics == null) return;

			// Only a loaded slot can play here; unlike playSound, this method does not load music
			// on demand.
			if ((sound >= 0) && (sound < GLMediaPlayer.musicCount)) {
				if (GLMediaPlayer.musics[sound] != null) {
					if (GLMediaPlayer.musicStates[sound] == 7) {
						GLMediaPlayer.musics[sound].prepare();
						GLMediaPlayer.musicStates[sound] = 5;
					}
					if ((GLMediaPlayer.musicStates[sound] == 5) || (GLMediaPlayer.musicStates[sound] == 8)) {
						// Music is started with looping on whatever the loop argument holds.
						GLMediaPlayer.musics[sound].setLooping(true);
						GLMediaPlayer.musics[sound].start();
						GLMediaPlayer.musicStates[sound] = 6;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void playSound(int sound, int loop) {
		AudioManager audioManager = null;
		if(HeroOfSparta.instance != null)
		{
			audioManager = (AudioManager)HeroOfSparta.instance.getSystemService(Context.AUDIO_SERVICE);
			savedStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		if (audioManager != null && (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
				|| audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}
		try {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedStreamVolume, 0);
			
			// soundVolume starts at -1, so no sound plays until setSoundVolume stores a value
			// above 0. A volume of 0, including the one forced by silent or vibrate mode, also
			// blocks playback.
			if (soundVolume <= 0) {
				return;
			}
			
			if ((sound == 66) || (sound == 60) || (sound == 95)) return;
			// Lazy load: an empty slot is loaded from its file here, and the method stops if the
			// file could not be opened.
			if (GLMediaPlayer.sounds[sound] == null) GLMediaPlayer.loadSound(sound);
			if (GLMediaPlayer.sounds[sound] == null) return;
			if ((GLMediaPlayer.soundStates[sound] == 6) && (!GLMediaPlayer.sounds[sound].isPlaying())) {
				GLMediaPlayer.soundStates[sound] = 5;
			}
			if (GLMediaPlayer.soundStates[sound] == 7) {
				if (!GLMediaPlayer.sounds[sound].isPlaying()) {
					GLMediaPlayer.sounds[sound].prepare();
				}
				GLMediaPlayer.soundStates[sound] = 5;
			}
			if ((GLMediaPlayer.soundStates[sound] == 5) || (GLMediaPlayer.soundStates[sound] == 8)) {
				if (loop != 0) {
					GLMediaPlayer.sounds[sound].setLooping(true);
				} else {
					GLMediaPlayer.sounds[sound].setLooping(false);
				}
				GLMediaPlayer.sounds[sound].start();
				GLMediaPlayer.soundStates[sound] = 6;
			} else if (GLMediaPlayer.soundStates[sound] == 6) {
				GLMediaPlayer.sounds[sound].seekTo(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void playSoundRaw(MediaPlayer sound, boolean loop, float volume) {
		AudioManager audioManager = null;
		if(HeroOfSparta.instance != null)
		{
			audioManager = (AudioManager)HeroOfSparta.instance.getSystemService(Context.AUDIO_SERVICE);
			savedStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		if (audioManager != null && (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
				|| audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}
		try {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedStreamVolume, 0);
			if(sound != null) {
				sound.setVolume(volume, volume);
				sound.setLooping(loop);
				sound.start();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void resetSound(int i){
		try {
			// Stopped or released players are not rewound; seeking is only done in the ready,
			// playing and paused states.
			if ((GLMediaPlayer.sounds[i] != null) && ((GLMediaPlayer.soundStates[i] == 5) || (GLMediaPlayer.soundStates[i] == 6) || (GLMediaPlayer.soundStates[i] == 8))) {
				GLMediaPlayer.sounds[i].seekTo(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void resumeMusic(int i) {
		try {
			// Only a paused entry (8) restarts; any other state is left unchanged.
			if ((GLMediaPlayer.musics[i] == null) || (GLMediaPlayer.musicStates[i] != 8)) return;
			GLMediaPlayer.musicStates[i] = 6;
			GLMediaPlayer.musics[i].start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void resumeSound(int i) {
		try {
			if ((GLMediaPlayer.sounds[i] == null) || (GLMediaPlayer.soundStates[i] != 8)) return;
			GLMediaPlayer.soundStates[i] = 6;
			GLMediaPlayer.sounds[i].start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void setMusicVolume(float vol) {
		// The value is applied only to music players already loaded and is not stored. loadMusic
		// resets a player's volume to 1.0 whenever it runs.
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
				|| audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			vol = 0;
		}
		try {
			for (int j = 0; j < GLMediaPlayer.musicCount; j++) {
				if (GLMediaPlayer.musics[j] != null) GLMediaPlayer.musics[j].setVolume(vol, vol);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The index argument is not read; one volume is applied to every loaded sound.
	 */
	private static void setSoundVolume(int i, float vol) {
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
				|| audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			vol = 0;
		}
		if (vol < 0) {
			vol = 0;
		}
		try {
			// Clamps to the range 0 to 1: for example, 1.5 becomes 1 and -0.2 becomes 0. The
			// result is stored in soundVolume, which gates playSound.
			if (vol > 1) {
				vol = 1;
			}
			GLMediaPlayer.soundVolume = vol;
			for (int j = 0; j < GLMediaPlayer.soundCount; j++) {
				if (GLMediaPlayer.sounds[j] != null) {
					GLMediaPlayer.sounds[j].setVolume(vol, vol);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void stopAllMusic() {
		for (int i = 0; i < GLMediaPlayer.musicCount; i++) {
			GLMediaPlayer.stopMusic(i);
		}
	}
	
	public static void stopAllSounds() {
		// Stops music first, then every sound slot. Both stop methods skip empty slots and players
		// already stopped.
		stopAllMusic();
		for (int i = 0; i < GLMediaPlayer.soundCount; i++) {
			GLMediaPlayer.stopSound(i);
		}
	}
	
	private static void stopMusic(int i) {
		try {
			if (GLMediaPlayer.musics == null) return;
			// Only ready, playing or paused music is stopped.
			if ((i >= 0) && (i < GLMediaPlayer.musicCount) && (GLMediaPlayer.musics[i] != null) && (GLMediaPlayer.musicStates[i] != 7) && ((GLMediaPlayer.musicStates[i] == 5) || (GLMediaPlayer.musicStates[i] == 6) || (GLMediaPlayer.musicStates[i] == 8))) {
				GLMediaPlayer.musics[i].stop();
				GLMediaPlayer.musicStates[i] = 7;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void stopSound(int i) {
		try {
			// Any loaded sound not already stopped is stopped, whatever its other state.
			if ((GLMediaPlayer.sounds == null) || (i < 0) || (i >= GLMediaPlayer.soundCount) || (GLMediaPlayer.sounds[i] == null) || (GLMediaPlayer.soundStates[i] == 7)) return;
			GLMediaPlayer.sounds[i].stop();
			GLMediaPlayer.soundStates[i] = 7;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void unloadMusic(int i) {
		try {
			if (GLMediaPlayer.musics == null) {
				return;
			}
			if (i >= GLMediaPlayer.musicCount) {
				return;
			}
			// A negative index releases every loaded music player, while an index at or above
			// musicCount does nothing.
			if (i < 0) {
				for (int j = 0; j < GLMediaPlayer.musics.length; j++) {
					if (GLMediaPlayer.musics[j] != null) {
						GLMediaPlayer.musics[j].release();
						GLMediaPlayer.musics[j] = null;
						GLMediaPlayer.musicStates[j] = 1;
					}
				}
			} else if ((GLMediaPlayer.musics != null) && (i >= 0) && (i < GLMediaPlayer.musicCount) && (GLMediaPlayer.musics[i] != null)) {
				GLMediaPlayer.musics[i].release();
				GLMediaPlayer.musics[i] = null;
				GLMediaPlayer.musicStates[i] = 1;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void unloadSound(int i) {
		try {
			if (GLMediaPlayer.sounds == null) {
				return;
			}
			if (i >= GLMediaPlayer.soundCount) {
				return;
			}
			// As in unloadMusic, a negative index releases every loaded sound. Each released slot
			// becomes null and is marked 1.
			if (i < 0) {
				for (int j = 0; j < GLMediaPlayer.sounds.length; j++) {
					if (GLMediaPlayer.sounds[j] != null) {
						GLMediaPlayer.sounds[j].release();
						GLMediaPlayer.sounds[j] = null;
						GLMediaPlayer.soundStates[j] = 1;
					}
				}
			} else if (GLMediaPlayer.sounds[i] != null) {
				GLMediaPlayer.sounds[i].release();
				GLMediaPlayer.sounds[i] = null;
				GLMediaPlayer.soundStates[i] = 1;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Releases finished sounds, except sounds 3, 4, 5 and 34 which stay loaded
	public static void updateSound(){
		if (GLMediaPlayer.sounds != null) {
			for (int j = 0; j < GLMediaPlayer.soundCount; j++) {
				// Picks sounds marked playing whose player has stopped, such as a finished
				// non-looping sound. A looping sound keeps isPlaying true, so it is never released
				// here. A released sound is reloaded from its file by the next playSound.
				if ((GLMediaPlayer.sounds[j] != null) && (j != 3) && (j != 4) && (j != 5) && (j != 34) && (!GLMediaPlayer.sounds[j].isPlaying()) && (GLMediaPlayer.soundStates[j] == 6)) {
					stopSound(j);
					unloadSound(j);
				}
			}
		}
	}
	
	public static boolean videoPlaying = false;
	/**
	 * Written only by init, which reads the music-stream volume and writes the same value back.
	 */
	private static int savedVolume;
}
