/*
 * Plays a video full screen from the path in the video_name extra, then hands control to
 * HeroOfSparta through VideoEndListener. If the game activity has not been created yet, it starts
 * the game instead and finishes. When the ringer is silent or set to vibrate, music is muted until
 * the video ends. Pausing or losing focus stores the position in GLMediaPlayer.currentPosition and
 * moves the task to the background; regaining focus rebuilds the layout and resumes from that
 * position. A touch shows the skip button once playback is past 6500 ms, and the next touch hides
 * the controls.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.VideoView;

public class MyVideoView extends Activity {
    
    /**
     * Static so the click listeners can reach it; pausePlayback sets it to null until the next
     * start.
     */
    static VideoView videoView;
    private ImageButton backwardButton;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private ImageButton forwardButton;
    private ImageButton stopButton;
    private ImageButton skipButton;

    private boolean hideButtons;
    private String videoName;
    /**
     * Set by pausePlayback and cleared once onWindowFocusChanged has restored playback.
     */
    private boolean needsRestore;
    /**
     * Static, so the show and hide toggle carries over from one instance to the next.
     */
    private static boolean controlsHidden = true;
    /**
     * Set while a movie holds the music stream muted, so that playing it again does not add a
     * second mute request that the one unmute at its end or Skip would leave standing.
     */
    static boolean muted = false;
    /**
     * Music volume read when playback starts; VideoEndListener restores it.
     */
    int savedVolume = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the game activity has not started yet, start it
        if(!HeroOfSparta.started) {
            // Clears both video flags before finishing, so the game is not told a logo video is
            // playing. If starting the game throws, video setup continues instead.
            try {
                 Intent intent =  new Intent(this, HeroOfSparta.class);
                 GLMediaPlayer.videoPlaying = false;
                 this.startActivity(intent);
                 finish();
                GLMediaPlayer.videoLogoPlaying = false;
                 return;
            } catch (Exception ex) {
            }
        }

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN|
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.videoview);
        bindViews();
        
        // isHideButton defaults to false when the extra is missing.
        videoName = this.getIntent().getStringExtra("video_name");
        hideButtons = this.getIntent().getBooleanExtra("isHideButton", false);
        
        // onCreate already runs on the UI thread, so runOnUiThread runs DelayedSetupRunnable at
        // once instead of queuing it.
        runOnUiThread(new DelayedSetupRunnable(this));
    }

    /**
     * Also called after each layout rebuild in onWindowFocusChanged, so every new set of buttons
     * starts hidden and gets new listeners.
     */
    private void bindViews() {
        backwardButton = (ImageButton) findViewById(R.id.backward);
        playButton = (ImageButton) findViewById(R.id.play);
        pauseButton = (ImageButton) findViewById(R.id.pause);
        forwardButton = (ImageButton) findViewById(R.id.forward);
        stopButton = (ImageButton) findViewById(R.id.stop);
        skipButton = (ImageButton) findViewById(R.id.skip);
        
        hideControls();
        
        backwardButton.setOnClickListener(new RewindClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        stopButton.setOnClickListener(new StopClickListener(this));
        skipButton.setOnClickListener(new SkipClickListener(this));
    }

    /**
     * Mutes the music stream while the ringer is silent or vibrate, once until VideoEndListener or
     * Skip unmutes it. savedVolume keeps the level that they restore. Both steps need
     * HeroOfSparta.instance.
     */
    final void playFromPosition(int seekToPosition) {
        AudioManager mgrPos = null;
        // Without HeroOfSparta.instance, the volume is not read and the stream is not muted.
        if (HeroOfSparta.instance != null) {
            mgrPos = (AudioManager)(HeroOfSparta.instance.getSystemService(Context.AUDIO_SERVICE));
            savedVolume = mgrPos.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (!muted && mgrPos != null && (mgrPos.getRingerMode() == AudioManager.RINGER_MODE_SILENT || mgrPos.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) )
        {
           mgrPos.setStreamMute (AudioManager.STREAM_MUSIC, true);
           muted = true;
        }
        try {
            GLMediaPlayer.videoLogoPlaying = true;
            videoView = (VideoView) findViewById(R.id.surface_view);
            videoView.setOnCompletionListener(new VideoEndListener(this));
            videoView.setVideoPath(videoName);
            videoView.start();
            videoView.requestFocus();
            videoView.seekTo(seekToPosition);
            // currentPosition holds a resume position in milliseconds, and 0 means start over.
            GLMediaPlayer.currentPosition = 0;
        } catch (Exception e) {
            // Any setup failure is logged and playback stops; videoLogoPlaying stays set.
            Log.e("MyVideoView", "error: " + e.getMessage(), e);
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
    }

    /**
     * Does nothing once videoView is null. For example, when focus loss has already run it, the
     * following onPause leaves the stored position as it is.
     */
    private void pausePlayback() {
    	if (videoView != null) {
            GLMediaPlayer.currentPosition = videoView.getCurrentPosition();
            needsRestore = true;
            videoView = null;
            moveTaskToBack(true);
        }
    }

    /**
     * Resumes the view it already holds, as the Play button does. Otherwise it binds the surface,
     * sets the path and plays from the start.
     */
    final void startPlayback() {
        AudioManager mgr = null;
        if (HeroOfSparta.instance != null) {
            mgr = (AudioManager)(HeroOfSparta.instance.getSystemService(Context.AUDIO_SERVICE));
            savedVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
	// Same one-time muting rule as playFromPosition.
	if (!muted && mgr != null && (mgr.getRingerMode() == AudioManager.RINGER_MODE_SILENT || mgr.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) )
        {
           mgr.setStreamMute (AudioManager.STREAM_MUSIC, true);
           muted = true;
        }
        try {
            GLMediaPlayer.videoLogoPlaying = true;
            if(videoView != null) {
                videoView.start();
                videoView.requestFocus();
            } else {
                videoView = (VideoView) findViewById(R.id.surface_view);
                videoView.setOnCompletionListener(new VideoEndListener(this));
                videoView.setVideoPath(videoName);
                GLMediaPlayer.currentPosition = 0;
                videoView.start();
                videoView.requestFocus();
            }
        } catch (Exception e) {
            Log.e("MyVideoView", "error: " + e.getMessage(), e);
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
    }

    /**
     * Hides all six buttons; the touch toggle starts from this hidden state.
     */
    private void hideControls(){
    	backwardButton.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Stores the position and moves the task to the background, unless focus loss has already
        // done so.
        pausePlayback();
        super.onPause();
   }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (needsRestore) {
                setContentView(R.layout.videoview);
                bindViews();
                // A stored position above 0 resumes from there, so a pause at 12000 ms restarts at
                // 12000 ms; 0 plays from the start.
                if (GLMediaPlayer.currentPosition > 0) {
                    playFromPosition(GLMediaPlayer.currentPosition);
                } else {
                    startPlayback();
                }
                needsRestore = false;
            }
        } else {
            pausePlayback();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the task to the background on key down and again on key up. Key down consumes
        // it, but key up passes it on together with the volume and camera keys.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        	moveTaskToBack(true);
        return !(keyCode==KeyEvent.KEYCODE_VOLUME_UP || keyCode==KeyEvent.KEYCODE_VOLUME_DOWN ||
                 keyCode==KeyEvent.KEYCODE_CAMERA);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK)
    	{
        	moveTaskToBack(true);
    	}
        return !(keyCode==KeyEvent.KEYCODE_VOLUME_UP || keyCode==KeyEvent.KEYCODE_VOLUME_DOWN ||
                 keyCode==KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN toggles, so one tap shows the controls and the next tap hides them.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(controlsHidden) {
            	/* show the skip button only after the first 6500 ms */
            	if (videoView != null && videoView.getCurrentPosition() > 6500)
            		skipButton.setVisibility(View.VISIBLE);
                controlsHidden = false;
            }
            else {
        	    hideControls();
                controlsHidden = true;
            }
        }
        return true;
    }    
}
