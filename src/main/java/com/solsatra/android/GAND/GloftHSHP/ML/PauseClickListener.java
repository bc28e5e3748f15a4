package com.solsatra.android.GAND.GloftHSHP.ML;

import android.view.View;

/**
 * Pause button: pauses the static videoView, when one is bound.
 */
final class PauseClickListener implements View.OnClickListener {

    private MyVideoView videoView;

    PauseClickListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View v) {
        if (MyVideoView.videoView != null) {
            MyVideoView.videoView.pause();
        }
    }
}
