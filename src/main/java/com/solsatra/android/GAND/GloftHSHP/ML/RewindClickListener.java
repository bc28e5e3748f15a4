/*
 * Rewind button handler: moves the shared MyVideoView.videoView back 15 seconds when backward
 * seeking is allowed, for example from 20000 ms to 5000 ms.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.view.View;

final class RewindClickListener implements View.OnClickListener {

    private MyVideoView videoView;

    RewindClickListener(MyVideoView videoView) {
        this.videoView = videoView;
    }
    
    @Override
    public final void onClick(View v) {
        if (MyVideoView.videoView != null && MyVideoView.videoView.canSeekBackward()) {
            MyVideoView.videoView.seekTo(MyVideoView.videoView.getCurrentPosition()-15000);
        }
        
    }
}
