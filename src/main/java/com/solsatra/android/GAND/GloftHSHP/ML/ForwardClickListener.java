package com.solsatra.android.GAND.GloftHSHP.ML;

import android.view.View;

/**
 * Seeks 15000 ms forward through the static videoView. Nothing happens when no view is bound or
 * it cannot seek forward.
 */
final class ForwardClickListener implements View.OnClickListener {

    private MyVideoView videoView;

    ForwardClickListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View v) {
        if (MyVideoView.videoView != null && MyVideoView.videoView.canSeekForward()) {
            MyVideoView.videoView.seekTo(MyVideoView.videoView.getCurrentPosition()+15000);
        }
    }
}
