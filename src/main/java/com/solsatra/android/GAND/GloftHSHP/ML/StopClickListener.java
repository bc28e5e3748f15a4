package com.solsatra.android.GAND.GloftHSHP.ML;

import android.view.View;

/**
 * Stop button: stops playback and drops the static videoView, so the next startPlayback builds
 * the view again and plays from the beginning.
 */
final class StopClickListener implements View.OnClickListener {

    private MyVideoView videoView;

    StopClickListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View v) {
        if (MyVideoView.videoView != null) {
            MyVideoView.videoView.stopPlayback();
            MyVideoView.videoView = null;
        }
    }
}
