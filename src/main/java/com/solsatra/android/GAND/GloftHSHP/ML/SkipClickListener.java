package com.solsatra.android.GAND.GloftHSHP.ML;

import android.content.Intent;
import android.view.View;

/**
 * Skip button: starts the game, closes the player and clears both movie flags.
 */
final class SkipClickListener implements View.OnClickListener {

    private MyVideoView videoView;

    SkipClickListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View v) {
        if (MyVideoView.videoView != null) {
            Intent myIntent = new Intent(videoView, HeroOfSparta.class);
            GLMediaPlayer.videoPlaying = false;
            videoView.startActivity(myIntent);
            videoView.finish();
            GLMediaPlayer.paused = false;
        }
    }
}
