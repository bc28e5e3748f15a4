/*
 * Full-screen activity that plays the video whose path arrives in the "video_name" extra, with
 * transport buttons toggled by touch. If HeroOfSparta.sbStarted is false it hands over to
 * HeroOfSparta at once; otherwise it builds the layout and starts playback, resuming from
 * GLMediaPlayer.m_CurrentPosition when that is above zero. Losing window focus saves the position,
 * drops the static video view and moves the task back; regaining focus rebuilds the layout and
 * replays from that point. Playback mutes the music stream in silent or vibrate mode, and
 * completion or Skip unmutes it, restores the volume, clears the GLMediaPlayer flags and returns
 * to HeroOfSparta.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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
	 * Static, so it is shared across instances; null means there is no prepared view, and the next
	 * playVideo() looks it up again and reloads the path from the start.
	 */
	private static VideoView mVideoView;
	private ImageButton mBackWard;
	private ImageButton mPlay;
	private ImageButton mPause;
	private ImageButton mForward;
	private ImageButton mStop;
	private ImageButton mSkip;
	/**
	 * Music stream volume read at each playVideo call and written back when the movie ends or is
	 * skipped.
	 */
	private int currentVolume = 0;
	private static final String TAG = "MyVideoView";

	private String introVideo;
	private boolean isHidebutton;

	/**
	 * Set only when VideoPause had a view to drop, so VideoResume rebuilds only after a real
	 * pause; the first focus gain after onCreate finds it false and does nothing.
	 */
	private boolean isPausing;
	/**
	 * Static, so it persists across instances; true means the next touch shows the buttons, false
	 * means it hides them.
	 */
	private static boolean flagButton = true;
	/**
	 * Set while a movie holds the music stream muted, so that playing it again does not add a
	 * second mute request that the one unmute at its end or Skip would leave standing.
	 */
	private static boolean isMuted = false;

	/**
	 * Must run after setContentView, because it looks the buttons up in the current layout; all
	 * six start hidden.
	 */
	private void InitButton() {
		
		mBackWard = (ImageButton) findViewById(R.id.backward);
		mPlay = (ImageButton) findViewById(R.id.play);
		mPause = (ImageButton) findViewById(R.id.pause);
		mForward = (ImageButton) findViewById(R.id.forward);
		mStop = (ImageButton) findViewById(R.id.stop);
		mSkip = (ImageButton) findViewById(R.id.skip);
		HideButton();
		mBackWard.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if ((mVideoView != null) && (mVideoView.canSeekBackward())) {
					// Steps back 15 seconds, for example from 20000 ms to 5000 ms.
					mVideoView.seekTo(mVideoView.getCurrentPosition() - 15000);
				}
			}
		});

		mPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Resumes the existing view, or reloads the video from the beginning if Stop has
				// cleared it.
				playVideo();
			}
		});

		mPause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (mVideoView != null) {
					mVideoView.pause();
				}
			}
		});
		mForward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if ((mVideoView != null) && (mVideoView.canSeekForward())) {
					mVideoView.seekTo(mVideoView.getCurrentPosition() + 15000);
				}
			}
		});
		mStop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (mVideoView != null) {
					mVideoView.stopPlayback();
					// Clearing the view makes the next Play reload the video and leaves Skip and
					// ShowButton inactive until then.
					mVideoView = null;
				}
			}
		});
		mSkip.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (mVideoView != null) {
					// Like the movie's end, unmutes and restores the music stream.
					try {
						AudioManager am = (AudioManager) HeroOfSparta.m_sInstance
								.getSystemService(Context.AUDIO_SERVICE);
						am.setStreamMute(AudioManager.STREAM_MUSIC, false);
						isMuted = false;
						am.setStreamVolume(AudioManager.STREAM_MUSIC,
								currentVolume, 0);
					} catch (Exception e) {

					}
					// Same hand-over as completion: back to HeroOfSparta, and this activity
					// finishes.
					Intent i = new Intent(MyVideoView.this, HeroOfSparta.class);
					GLMediaPlayer.m_isVideoPlay = false;
					startActivity(i);
					finish();
					GLMediaPlayer.VideoLogoPlaying = false;
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Redirects before any layout is built; the return skips setup, but if the hand-over
		// throws, setup continues below.
		if(HeroOfSparta.sbStarted == false){
			try{
				Intent i = new Intent(MyVideoView.this, HeroOfSparta.class);
				GLMediaPlayer.m_isVideoPlay = false;
				startActivity(i);
				finish();
				GLMediaPlayer.VideoLogoPlaying = false;
				return;
			}catch (Exception e) {
			}
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.videoview);
		InitButton();
		// The extras must be read before playback, since playVideo passes introVideo to
		// setVideoPath.
		introVideo = this.getIntent().getStringExtra("video_name");
		isHidebutton = this.getIntent().getBooleanExtra("isHideButton", false);
		this.runOnUiThread(new Runnable() {
			public void run() {
				if (GLMediaPlayer.m_CurrentPosition > 0) {
					playVideo(GLMediaPlayer.m_CurrentPosition);
				} else {
					playVideo();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		// Saves the position before the activity pauses.
		VideoPause();
		super.onPause();
	}

	private void VideoPause() {
		if (mVideoView != null) {
			// The saved position is what VideoResume and onCreate resume from; nulling the view
			// forces a rebuild.
			GLMediaPlayer.m_CurrentPosition = mVideoView.getCurrentPosition();
			isPausing = true;
			mVideoView = null;
			moveTaskToBack(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
		}
		// Volume and camera keys are reported as not handled so the system can act on them; every
		// other key is consumed, and Back only sends the task to the background.
		return !((keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_CAMERA));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
		}
		// On key up, Back is also reported as not handled, along with volume and camera.
		return !((keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_CAMERA) || (keyCode == KeyEvent.KEYCODE_BACK));
	}

	private void VideoResume() {
		if (isPausing) {
			// The view was dropped on pause, so the layout and buttons are recreated, with the
			// buttons hidden again.
			this.setContentView(R.layout.videoview);
			InitButton();
			if (GLMediaPlayer.m_CurrentPosition > 0) {
				playVideo(GLMediaPlayer.m_CurrentPosition);
			} else {
				playVideo();
			}
			isPausing = false;
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/*
	 * Start video and seek to the given position
	 */
	private void playVideo(int seekToPosition) {
		AudioManager am = null;
		if (HeroOfSparta.m_sInstance != null) {
			am = (AudioManager) HeroOfSparta.m_sInstance
					.getSystemService(Context.AUDIO_SERVICE);
			// Read before any muting, so the restore later brings back the user's level.
			currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		// In silent or vibrate mode the music stream is muted, once until the completion listener
		// or Skip unmutes it and restores the volume read above.
		if (!isMuted && (am != null)
				&& (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT || am
						.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)) {
			am.setStreamMute(AudioManager.STREAM_MUSIC, true);
			isMuted = true;
		}
		try {
			GLMediaPlayer.VideoLogoPlaying = true;
			// Video use MediaPlayer
			mVideoView = (VideoView) findViewById(R.id.surface_view);
			// Runs once the movie ends, leaving the muted state and the GLMediaPlayer flags
			// cleared.
			mVideoView.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					try {
						AudioManager am = (AudioManager) HeroOfSparta.m_sInstance
								.getSystemService(Context.AUDIO_SERVICE);
						am.setStreamMute(AudioManager.STREAM_MUSIC, false);
						isMuted = false;
						am.setStreamVolume(AudioManager.STREAM_MUSIC,
								currentVolume, 0);
					} catch (Exception e) {

					}
					Intent i = new Intent(MyVideoView.this, HeroOfSparta.class);
					GLMediaPlayer.m_isVideoPlay = false;
					startActivity(i);
					finish();
					GLMediaPlayer.VideoLogoPlaying = false;
				}
			});
			mVideoView.setVideoPath(introVideo);
			mVideoView.start();
			mVideoView.requestFocus();
			// The seek is applied after start(); clearing the position below keeps a later replay
			// from reusing it.
			mVideoView.seekTo(seekToPosition);
			// Reset saved position
			GLMediaPlayer.m_CurrentPosition = 0;
		} catch (Exception e) {
			// Any failure during setup is logged, and the view, if found, is stopped.
			Log.e(TAG, "error: " + e.getMessage(), e);
			if (mVideoView != null) {
				mVideoView.stopPlayback();
			}
		}
	}

	/*
	 * Resume the current video view, or start the video from the beginning
	 */
	private void playVideo() {
		AudioManager am = null;
		if (HeroOfSparta.m_sInstance != null) {
			am = (AudioManager) HeroOfSparta.m_sInstance
					.getSystemService(Context.AUDIO_SERVICE);
			currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		if (!isMuted && (am != null)
				&& (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT || am
						.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)) {
			am.setStreamMute(AudioManager.STREAM_MUSIC, true);
			isMuted = true;
		}
		try {
			GLMediaPlayer.VideoLogoPlaying = true;

			// An existing view continues from where it was paused; otherwise a new one is prepared
			// from the start.
			if (mVideoView != null) {
				mVideoView.start();
				mVideoView.requestFocus();
			} else {
				// Video use MediaPlayer
				mVideoView = (VideoView) findViewById(R.id.surface_view);
				mVideoView.setOnCompletionListener(new OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						try {
							AudioManager am = (AudioManager) HeroOfSparta.m_sInstance
									.getSystemService(Context.AUDIO_SERVICE);
							am.setStreamMute(AudioManager.STREAM_MUSIC, false);
							isMuted = false;
							am.setStreamVolume(AudioManager.STREAM_MUSIC,
									currentVolume, 0);
						} catch (Exception e) {

						}
						Intent i = new Intent(MyVideoView.this, HeroOfSparta.class);
						GLMediaPlayer.m_isVideoPlay = false;
						startActivity(i);
						finish();
						GLMediaPlayer.VideoLogoPlaying = false;
					}
				});
				mVideoView.setVideoPath(introVideo);
				// Reset saved position
				GLMediaPlayer.m_CurrentPosition = 0;
				mVideoView.start();
				mVideoView.requestFocus();
			}
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
			if (mVideoView != null) {
				mVideoView.stopPlayback();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each ACTION_DOWN flips between showing and hiding; returning true consumes every touch
		// event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (flagButton == true) {
				ShowButton();
				flagButton = false;
			} else {
				HideButton();
				flagButton = true;
			}
		}
		return true;
	}

	/**
	 * GONE also removes the buttons from the layout, not just from view.
	 */
	public void HideButton() {
		mBackWard.setVisibility(ImageButton.GONE);
		mPlay.setVisibility(ImageButton.GONE);
		mPause.setVisibility(ImageButton.GONE);
		mForward.setVisibility(ImageButton.GONE);
		mStop.setVisibility(ImageButton.GONE);
		mSkip.setVisibility(ImageButton.GONE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// Pausing and resuming are driven by window focus rather than by onResume.
			VideoResume();
		} else {
			VideoPause();
		}
	}

	public void ShowButton() {
		// Only Skip is ever shown, and only past 6500 ms; a touch at 5000 ms shows nothing but
		// still flips flagButton, so the next touch hides the buttons.
		if ((mVideoView != null)
				&& (mVideoView.getCurrentPosition() > 6500)) {
			mSkip.setVisibility(ImageButton.VISIBLE);
		}
	}
}
