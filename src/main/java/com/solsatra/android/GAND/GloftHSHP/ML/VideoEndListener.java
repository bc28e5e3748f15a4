/*
 * When the video finishes, unmutes music and restores the volume saved by MyVideoView. It then
 * starts HeroOfSparta, finishes the video activity and clears both video flags.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

final class VideoEndListener implements MediaPlayer.OnCompletionListener{

    private MyVideoView videoView;

    VideoEndListener(MyVideoView videoView) {
        this.videoView = videoView;
    }
    
    @Override
    public final void onCompletion(MediaPlayer player) {
        /* unmute before starting game */
            try {
                // Any failure here, including a null HeroOfSparta.instance, is swallowed so the
                // game still starts. Clearing muted lets the next video mute again.
                AudioManager mgr = (AudioManager)(HeroOfSparta.instance.getSystemService(Context.AUDIO_SERVICE));
                mgr.setStreamMute (AudioManager.STREAM_MUSIC, false);
                MyVideoView.muted = false;
                mgr.setStreamVolume(AudioManager.STREAM_MUSIC, videoView.savedVolume, 0);
            } catch (Exception e) {
            }
         Intent myIntent = new Intent(videoView, HeroOfSparta.class);
         GLMediaPlayer.videoPlaying = false;
          videoView.startActivity(myIntent);
          videoView.finish();
         GLMediaPlayer.videoLogoPlaying = false;
    }
}
