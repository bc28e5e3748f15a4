package com.solsatra.android.GAND.GloftHSHP.ML;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

/**
 * Skip button: like the movie's end, unmutes the music stream and restores savedVolume, then
 * starts the game, closes the player and clears both movie flags.
 */
final class SkipClickListener implements View.OnClickListener {

    private MyVideoView videoView;

    SkipClickListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View v) {
        if (MyVideoView.videoView != null) {
            try {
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
}
