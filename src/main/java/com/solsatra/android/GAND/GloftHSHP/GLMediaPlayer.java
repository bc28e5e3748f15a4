/*
 * Manages sound effects and music tracks as MediaPlayer objects held in static arrays indexed by
 * id, with a parallel int array recording a state code for each slot, and also launches videos in
 * a separate activity. init must run first: it asks native code for the sound and music counts and
 * sizes both pairs of arrays, which the other methods index. Sounds load lazily from .ogg files
 * under str_SoundPath on first play and move between prepared, started, paused and stopped states.
 * updateSound releases finished sounds other than a few fixed ids. Play and volume calls consult
 * the device ringer mode.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.File;

// Media Player based on MediaPlayer!
class GLMediaPlayer {

    /**
     * These codes are plain ints kept by this class beside each player and never read back from
     * MediaPlayer, so every transition must update the matching array entry by hand.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_END = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_PREPARING = 3;
    public static final int STATE_INITIALIZED = 4;
    public static final int STATE_PREPARED = 5;
    public static final int STATE_STARTED = 6;
    public static final int STATE_STOPPED = 7;
    public static final int STATE_PAUSED = 8;

    /**
     * Folder that loadSound and loadMusic read from; music id 2, for example, reads m_2.ogg here.
     */
    public static final String str_SoundPath = "/sdcard/solsatra/games/hos";

    /**
     * One slot per sound id, sized by init. A null slot means not loaded, and mSoundsStates[i]
     * holds the state code for slot i.
     */
    public static MediaPlayer[] mSounds;
    public static int[] mSoundsStates;
    public static int mTotalSounds;

    /**
     * Music counterpart of the sound arrays, sized by init from nativeGetTotalMusics.
     */
    public static MediaPlayer[] mMusics;
    public static int[] mMusicsStates;
    public static int mTotalMusics;
    public static boolean VideoLogoPlaying = false;
    
    /**
     * Saved by loadMovieL so that ResumeMovie can relaunch the same video with the same button
     * setting.
     */
    public static String str_LastVideo;
    public static boolean b_LastVideoSetting;
    public static AudioManager m_audioManager;
    public static int m_CurrentPosition = 0;

    /**
     * Music stream volume, read at the start of each play call and written straight back after
     * unmuting.
     */
    public static int currentVolume = 0;
    /**
     * Sound-effect volume stored by setSoundVolume, clamped to 0..1. playSound returns early while
     * it is 0 or below, so the initial -1 keeps effects silent until setSoundVolume runs with a
     * positive value.
     */
    public static float m_sfxVol = -1;
    /**
     * Set true by loadMovieL and reported as 1 or 0 by isVideoPlaying.
     */
    public static boolean m_isVideoPlay = false;
    public static int m_currVolume;
    
    /**
     * Relaunches the video activity with the name and hide-button flag saved by the last
     * loadMovieL call. Any exception is printed and swallowed.
     */
    public static void ResumeMovie()
    {
	try {

	    Intent IntMyVideo = new Intent(HeroOfSparta.m_sInstance,
		    MyVideoView.class);
	    IntMyVideo.putExtra("video_name", str_LastVideo);
	    IntMyVideo.putExtra("isHideButton", b_LastVideoSetting);
	    HeroOfSparta.m_sInstance.startActivity(IntMyVideo);
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	
    }

    //get total sounds from game
    static void init() {

	nativeInit(0);
	// ids passed to the other methods index these arrays, so an id equal to or above this count is
	// out of range.
	mTotalSounds = nativeGetTotalSounds();
	mSounds = new MediaPlayer[mTotalSounds];
	mSoundsStates = new int[mTotalSounds];
	// Every slot starts empty and idle, so loadSound treats it as not yet loaded.
	for (int i = 0; i < mTotalSounds; i++) {
	    mSounds[i] = null;
	    mSoundsStates[i] = STATE_IDLE;
	}
	mTotalMusics = nativeGetTotalMusics();
	mMusics = new MediaPlayer[mTotalMusics];
	mMusicsStates = new int[mTotalMusics];
	for (int j = 0; j < mTotalMusics; j++) {
	    mMusics[j] = null;
	    mMusicsStates[j] = STATE_IDLE;
	}
	// Kept for setSoundVolume and setMusicVolume, which read the ringer mode from it.
	m_audioManager = (AudioManager) GameRenderer.mContext
		.getSystemService(Context.AUDIO_SERVICE);
	m_currVolume = m_audioManager
		.getStreamVolume(AudioManager.STREAM_MUSIC);
	System.out.printf("m_currVolume= " + m_currVolume);
	// Writes back the volume just read, so the stream level does not change.
	m_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,m_currVolume, 0);
    }

    /**
     * Returns STATE_IDLE for a missing array, an out-of-range id or an empty slot, and otherwise
     * the recorded state, so it never indexes outside the arrays.
     */
    private static int getSoundStatus(int id) {
	if (mSounds == null || id < 0 || id >= mTotalSounds
		|| mSounds[id] == null)
	    return STATE_IDLE;
	else
	    return mSoundsStates[id];
    }
    
    /**
     * Runs once per frame from GameRenderer.onDrawFrame. A sound marked STARTED that is no longer
     * playing is stopped and released, which empties its slot so the next playSound reloads it
     * from file. Looping sounds stay playing, so they are kept.
     */
    public static void updateSound() {

	if (mSounds != null) {
	    for (int i = 0; i < mTotalSounds; i++) {
		if (mSounds[i] != null) {
		    // Ids 3, 4, 5 and 34 are exempt and keep their players after finishing.
		    if (i != 3 && i != 4 && i!= 5 && i!= 34) {
			if (!mSounds[i].isPlaying()) {
			    if (mSoundsStates[i] == STATE_STARTED) {
				 stopSound(i);
				 unloadSound(i);
			    }
			}
		    }
		}
	    }
	}
    }

    /**
     * Returns 1 when the slot holds a player in the preparing, prepared, started or paused state,
     * and 0 otherwise. The id is not bounds-checked.
     */
    private static int isSoundLoaded(int id) {
	return ((mSounds[id] != null && mSoundsStates[id] != STATE_IDLE
		&& mSoundsStates[id] != STATE_END
		&& mSoundsStates[id] != STATE_INITIALIZED
		&& mSoundsStates[id] != STATE_STOPPED && mSoundsStates[id] != STATE_ERROR) ? 1
		: 0);
    }
    
    /**
     * Builds a player from a raw resource id and returns null if creation fails or throws. The
     * caller owns the result, which is not tracked in the slot arrays.
     */
    public static MediaPlayer loadSoundRaw(Context context,int soundid)
    {
	MediaPlayer m = null;
	try{
	     m = MediaPlayer.create(context, soundid);
	}catch(Exception e){
	    e.printStackTrace();
	}
	return m;
    }
    
    /**
     * Plays a player from loadSoundRaw at the given volume and looping. A silent or vibrate ringer
     * mutes the music stream, then the stream is unmuted and the saved volume is written back
     * before start. A null player is skipped, and exceptions are printed and swallowed.
     */
    public static void playSoundRaw(MediaPlayer m,boolean loop,float vol)
    {
	AudioManager am = null;
	
	if (HeroOfSparta.m_sInstance != null) {
	    am = (AudioManager) HeroOfSparta.m_sInstance
		    .getSystemService(Context.AUDIO_SERVICE);
	    currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	if (am != null) {
	    if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT
		    || am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
		am.setStreamMute(AudioManager.STREAM_MUSIC, true);
	    }
	}
	try{
	    am.setStreamMute(AudioManager.STREAM_MUSIC, false);
	    am.setStreamVolume(AudioManager.STREAM_MUSIC,
		    currentVolume, 0);
		if (m!=null) {
	
		    m.setVolume(vol, vol);
		    m.setLooping(loop);
		    m.start();
		}
		
	}catch(Exception e){
	    e.printStackTrace();
	}
    }

    private static void loadSound(int id) {
	try {
	    // Ids 66, 60 and 95 are turned away with a message before any file access.
	    if (id == 66 || id == 60 || id == 95) {
		System.out.println("sound " + id + ".ogg not found!");
		return;
	    }
	    // An empty slot gets a new player from file. A loaded slot is only brought back to
	    // PREPARED, either by preparing a stopped player again or by relabelling a started one
	    // that has finished.
	    if (id >= 0 && mSounds[id] == null) {
	    	// For example, id 7 reads "/sdcard/solsatra/games/hos/7.ogg".
	    	File sndFile = new File(str_SoundPath + "/" + id + ".ogg");
				mSounds[id] = MediaPlayer.create(GameRenderer.mContext,
					Uri.fromFile(sndFile));
				// create returns null when the file cannot be opened, which leaves the slot empty
				// and its state unchanged.
				if (mSounds[id] != null) {
				    mSounds[id]
					    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		
						@Override
						public void onCompletion(
							MediaPlayer arg0) {
		
						    if (arg0.isPlaying() && (!arg0.isLooping())) {
							arg0.seekTo(0);
						    }
		
						}
					    });
				    mSounds[id].setVolume(1, 1);
				    // create returns a player that is already prepared, so the slot goes straight
				    // to PREPARED.
				    mSoundsStates[id] = STATE_PREPARED;
				}
	    } else if (id >= 0) {
		if (mSoundsStates[id] == STATE_STOPPED) {
		    // A stopped MediaPlayer must be prepared again before start works.
		    mSounds[id].prepare();
		    mSoundsStates[id] = STATE_PREPARED;
		}else if (mSoundsStates[id] == STATE_STARTED) {
		    if(mSounds[id].isPlaying()==false){
			mSoundsStates[id] = STATE_PREPARED;
		    }
		}

	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Plays sound idx, loading it on first use. It returns without playing while m_sfxVol is 0 or
     * below, or for the rejected ids. The recorded state decides the action, so calling
     * playSound(7, 0) twice in quick succession starts the sound on the first call and seeks it
     * back to 0 on the second.
     */
    public static void playSound(int idx, int loop) {
	// Same ringer check and volume write-back as in playSoundRaw.
	AudioManager am = null;
	if (HeroOfSparta.m_sInstance != null) {
	    am = (AudioManager) HeroOfSparta.m_sInstance
		    .getSystemService(Context.AUDIO_SERVICE);
	    currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	if (am != null) {
	    if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT
		    || am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
		am.setStreamMute(AudioManager.STREAM_MUSIC, true);
	    }
	}
	try {
		am.setStreamMute(AudioManager.STREAM_MUSIC, false);
		am.setStreamVolume(AudioManager.STREAM_MUSIC,
			currentVolume, 0);
	    if (m_sfxVol <= 0) {
		return;
	    }
	    if (idx == 66 || idx == 60 || idx == 95)
		return;

	    if (mSounds[idx] == null) {
		// The slot can still be null after this if the file could not be opened, and the next
		// check handles that.
		loadSound(idx);
	    }
	    if (mSounds[idx] != null) {
		// A STARTED sound that has finished is relabelled PREPARED so it can start again below.
		if (mSoundsStates[idx] == STATE_STARTED) {
		    if (!mSounds[idx].isPlaying()) {
			mSoundsStates[idx] = STATE_PREPARED;
		    }
		}
		if (mSoundsStates[idx] == STATE_STOPPED) {
		    if (!mSounds[idx].isPlaying()) {
			mSounds[idx].prepare();
		    }
		    mSoundsStates[idx] = STATE_PREPARED;
		}
		if (mSoundsStates[idx] == STATE_PREPARED
			|| mSoundsStates[idx] == STATE_PAUSED) {

		    // Any non-zero loop value turns looping on.
		    if (loop != 0) {
			mSounds[idx].setLooping(true);
		    } else {
	
			mSounds[idx].setLooping(false);
		    }
		    mSounds[idx].start();
		    mSoundsStates[idx] = STATE_STARTED;
		} else if (mSoundsStates[idx] == STATE_STARTED) {
		    // A sound that is still running is rewound rather than started a second time.
		    mSounds[idx].seekTo(0);
		}
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * A negative id pauses every sound, otherwise only that slot. A slot is paused only when it is
     * recorded as STARTED and actually playing, so a finished sound keeps STARTED for updateSound
     * to release.
     */
    private static void pauseSound(int id) {
    	try {
		if (id < 0) {
		    for (int i = 0; i < mSounds.length; i++) {
			if (mSounds[i] != null) {
			    if (mSoundsStates[i] == STATE_STARTED) {
				if (mSounds[i].isPlaying()) {
				    mSounds[i].pause();
				    mSoundsStates[i] = STATE_PAUSED;
				}
			    }
			}
		    }
		} else if ((mSounds[id] != null)
			&& (mSoundsStates[id] == STATE_STARTED))
		    if (mSounds[id].isPlaying()) {
			mSounds[id].pause();
			mSoundsStates[id] = STATE_PAUSED;
		    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Continues a PAUSED sound from the point where it paused; sounds in any other state are left
     * alone.
     */
    private static void resumeSound(int id) {
    	try {
		if (mSounds[id] != null) {
		    if (mSoundsStates[id] == STATE_PAUSED) {
	
			mSoundsStates[id] = STATE_STARTED;
			mSounds[id].start();
	
		    }
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Bounds-checked. Any loaded player not already marked STOPPED is stopped and marked STOPPED,
     * so loadSound or playSound will prepare it again before the next start.
     */
    private static void stopSound(int id) {
    	try {
		if (mSounds != null && id >= 0 && id < mTotalSounds) {
		    if (mSounds[id] != null) {
	
			if (mSoundsStates[id] != STATE_STOPPED) {
			    mSounds[id].stop();
			    mSoundsStates[id] = STATE_STOPPED;
	
			}
		    }
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Releases the player and marks the slot STATE_END; a negative id does this for every slot.
     * The slot becomes null, so the next playSound creates a new player from file.
     */
    private static void unloadSound(int id) {
    	try {
		if ((mSounds != null) && (id < mTotalSounds)) {
		    if (id < 0) {
			for (int i = 0; i < mSounds.length; i++) {
			    if (mSounds[i] != null) {
				mSounds[i].release();
				mSounds[i] = null;
	
				mSoundsStates[i] = STATE_END;
			    }
			}
		    } else {
			if (mSounds[id] != null) {
			    mSounds[id].release();
			    mSounds[id] = null;
	
			    mSoundsStates[id] = STATE_END;
			}
		    }
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * One volume goes to every loaded sound. A silent or vibrate ringer forces 0, and other values
     * are clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0. Sounds loaded later start at 1, 1
     * from loadSound.
     */
    private static void setSoundVolume(int id, float volume) {

	if (m_audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
		|| m_audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
	    volume = 0;
	}

	if (volume < 0)
	    volume = 0;
	try {
		if (volume > 1)
		    volume = 1f;
		// Stored so that playSound can skip effects while the volume is 0.
		m_sfxVol = volume;
		for (int i = 0; i < mTotalSounds; i++) {
		    if (mSounds[i] != null) {
			mSounds[i].setVolume(volume, volume);
	
		    }
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Rewinds to the start only in the prepared, started or paused state.
     */
    private static void resetSound(int id) {
    	try {
		if (mSounds[id] != null) {
		    if (mSoundsStates[id] == STATE_PREPARED
			    || mSoundsStates[id] == STATE_STARTED
			    || mSoundsStates[id] == STATE_PAUSED) {
	
			mSounds[id].seekTo(0);
		    }
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Stops all music, then every sound slot. Players stay loaded and marked STOPPED, so the next
     * play call prepares them again.
     */
    public static void stopAllSounds() {
	stopAllMusic();

	for (int id = 0; id < mTotalSounds; id++) {
	    stopSound(id);
	}

    }

    /**
     * Returns 1 only for an in-range, loaded sound that is not in STATE_ERROR and that its player
     * reports as playing; out-of-range ids give 0.
     */
    private static int isMediaPlaying(int id) {
	if (id >= 0 && id < mSounds.length) {
	    if (mSounds[id] != null && mSoundsStates[id] != STATE_ERROR &&
		mSounds[id].isPlaying()){
	    	return 1;
	    }
	    else{
	    	return 0;
	    }
	} else
	    return 0;
    }

    private static native void nativeInit(int state);
    private static native void nativeSetStopOnSound(int id);
    private static native void nativeSetStopOnMusic(int id);

    /**
     * Returns the player's duration in milliseconds, or 0 when the slot is empty, in error, or the
     * id is out of range and the lookup throws.
     */
    private static int getSoundDuration(int id) {
	try {
		if (mSounds[id] != null && mSoundsStates[id] != STATE_ERROR) {
		    return mSounds[id].getDuration();
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return 0;
    }

    private static native int nativeGetTotalSounds();
    private static native int nativeGetTotalMusics();

    // Music
    private static int isMusicPlaying(int id) {
	// Returns 1 when the track is loaded, not in error and playing. The id must be a valid index.
	return ((mMusics[id] != null && mMusicsStates[id] != STATE_ERROR && mMusics[id]
		.isPlaying()) ? 1 : 0);
    }

    private static void stopAllMusic() {
	int i;
	for (i = 0; i < mTotalMusics; i++) {
	    stopMusic(i);
	}
    }

    /**
     * Music id n reads m_n.ogg. A new player goes straight to PREPARED and a stopped one is
     * prepared again. In both cases the volume is reset to full.
     */
    private static void loadMusic(int id) {
	try {
		if (id >= 0) {
		    if (mMusics[id] == null) {
			File musicFile = new File(str_SoundPath + "/m_" + id + ".ogg");
			mMusics[id] = MediaPlayer.create(GameRenderer.mContext,
				Uri.fromFile(musicFile));
			if (mMusics[id] != null) {
			    mMusics[id]
				    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	
					@Override
					public void onCompletion(MediaPlayer arg0) {
				    }
	
				    });
			    mMusicsStates[id] = STATE_PREPARED;
			}
		    } else if (mMusicsStates[id] == STATE_STOPPED) {
			mMusics[id].prepare();
			mMusicsStates[id] = STATE_PREPARED;
		    }
		    mMusics[id].setVolume(1, 1);
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Starts only a track that loadMusic has already placed in its slot; an empty slot stays
     * silent. Playback always loops, and a track already STARTED keeps running untouched.
     */
    public static void playMusic(int id, int loop) {
	AudioManager am = null;
	if (HeroOfSparta.m_sInstance != null) {
	    am = (AudioManager) HeroOfSparta.m_sInstance
		    .getSystemService(Context.AUDIO_SERVICE);
	    currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	if (am != null) {
	    if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT
		    || am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
		am.setStreamMute(AudioManager.STREAM_MUSIC, true);

	    }

	}
	try {
		am.setStreamMute(AudioManager.STREAM_MUSIC, false);
		am.setStreamVolume(AudioManager.STREAM_MUSIC,
			currentVolume, 0);
		if (mMusics != null && id >= 0 && id < mTotalMusics) {
	
		    if (mMusics[id] != null) {
	
			if (mMusicsStates[id] == STATE_STOPPED) {
			    mMusics[id].prepare();
			    mMusicsStates[id] = STATE_PREPARED;
			}
			if (mMusicsStates[id] == STATE_PREPARED
				|| mMusicsStates[id] == STATE_PAUSED) {
			    mMusics[id].setLooping(true);
			    mMusics[id].start();
			    mMusicsStates[id] = STATE_STARTED;
			}
	
		    }
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}

    }

    /**
     * Only tracks recorded as STARTED are paused; resumeMusic continues them from the same point.
     */
    private static void pauseMusic(int id) {
    	try {
	    	int i;
	    	// Walks every slot and pauses each playing track; slots with no player are skipped.
	    	for (i = 0; i < mTotalMusics; i++) {
	    	    if (mMusics[i] != null && mMusicsStates[i] == STATE_STARTED) {
	    		mMusics[i].pause();
	    		mMusicsStates[i] = STATE_PAUSED;
	    	    }
	    	}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Stops only tracks in the prepared, started or paused state and marks them STOPPED, so
     * playMusic or loadMusic will prepare them again before starting.
     */
    private static void stopMusic(int id) {
    	try {
		if (mMusics != null && id >= 0 && id < mTotalMusics) {
		    if (mMusics[id] != null) {
			if (mMusicsStates[id] != STATE_STOPPED) {
			    if (mMusicsStates[id] == STATE_PREPARED
				    || mMusicsStates[id] == STATE_STARTED
				    || mMusicsStates[id] == STATE_PAUSED) {
				mMusics[id].stop();
				mMusicsStates[id] = STATE_STOPPED;
			    }
			}
		    }
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}

    }

    private static void resumeMusic(int id) {
    	try {
	    	if (mMusics[id] != null) {
	    	    if (mMusicsStates[id] == STATE_PAUSED) {
	    		mMusicsStates[id] = STATE_STARTED;
	    		mMusics[id].start();
	    	    }
	    	}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}

    }

    /**
     * A negative id releases every track, otherwise only that slot. Released slots become null
     * with STATE_END, so the next loadMusic creates the player again from file.
     */
    private static void unloadMusic(int id) {
    	try {
		if ((mMusics != null) && (id < mTotalMusics)) {
		    if (id < 0) {
			for (int i = 0; i < mMusics.length; i++) {
			    if (mMusics[i] != null) {
				mMusics[i].release();
				mMusics[i] = null;
				mMusicsStates[i] = STATE_END;
			    }
			}
		    } else {
			if ((mMusics != null) && (id >= 0) && (id < mTotalMusics)) {
			    if (mMusics[id] != null) {
				mMusics[id].release();
				mMusics[id] = null;
				mMusicsStates[id] = STATE_END;
			    }
			}
		    }
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Passes the value to every loaded track unchanged, except that a silent or vibrate ringer
     * forces 0. The value is not stored, so tracks loaded later start at full volume.
     */
    private static void setMusicVolume(float volume) {

	if (m_audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
		|| m_audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
	    volume = 0;
	}

	int i;
    try {
		for (i = 0; i < mTotalMusics; i++) {
		    if (mMusics[i] != null) {
			mMusics[i].setVolume(volume, volume);
	
		    }
		}
	} catch (Exception ex) {
	    ex.printStackTrace();
	}

    }

    /**
     * Calls loadMovieL with hideButton set to 1; errors are logged at info level.
     */
    private static void loadMovie(String name) {
	try {
	    loadMovieL(name, 1);
	} catch (Exception e) {
	    Log.i("GLMediaPlayer", "****************Player ERROR");
	}
    }

    /**
     * Saves the name and hide flag for ResumeMovie, marks a video as playing, then starts the
     * video activity. A hideButton of 1 hides the button, and any other value shows it.
     */
    public static void loadMovieL(String name, int hideButton) {
	try {
		str_LastVideo =name;
		 Intent IntMyVideo = new Intent(HeroOfSparta.m_sInstance,
			 MyVideoView.class);
		 IntMyVideo.putExtra("video_name", name);
		 if (hideButton == 1) {
		     b_LastVideoSetting = true;
			 IntMyVideo.putExtra("isHideButton", true);
		 }
		 else {
		     b_LastVideoSetting = false;
			 IntMyVideo.putExtra("isHideButton", false);
		 }
	
		 m_isVideoPlay = true;
		 HeroOfSparta.m_sInstance.startActivity(IntMyVideo);
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    
    }

    private static int isVideoPlaying() {
	if (m_isVideoPlay == true) {
	    return 1;
	}
	return 0;
    }
}
