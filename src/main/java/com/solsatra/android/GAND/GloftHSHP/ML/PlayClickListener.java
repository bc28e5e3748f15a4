/*
 * Play button handler: MyVideoView.startPlayback resumes the held video view, or starts the video
 * from the beginning if there is none.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {

    private MyVideoView videoView;

    PlayClickListener(MyVideoView videoView) {
        this.videoView = videoView;
    }
    
    @Override
    public final void onClick(View v) {
        videoView.startPlayback();        
    }   
}
