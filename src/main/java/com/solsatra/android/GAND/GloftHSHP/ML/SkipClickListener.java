package com.solsatra.android.GAND.GloftHSHP.ML;

import android.view.View;

/**
 * Skip button: ends the movie as its natural end does (VideoEndListener): unmutes the music
 * stream and restores savedVolume, then starts the game, closes the player and clears both movie
 * flags.
 */
final class SkipClickListener implements View.OnClickListener {

    private MyVideoView videoView;

    SkipClickListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View v) {
        if (MyVideoView.videoView != null) {
            new VideoEndListener(videoView).onCompletion(null);
        }
    }
}
