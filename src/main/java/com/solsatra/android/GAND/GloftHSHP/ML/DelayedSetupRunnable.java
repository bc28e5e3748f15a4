package com.solsatra.android.GAND.GloftHSHP.ML;

/**
 * Starts the movie once the player screen is set up: from the position that pausePlayback saved
 * in GLMediaPlayer.currentPosition, or from the beginning when none was saved.
 */
final class DelayedSetupRunnable implements Runnable {

    private MyVideoView videoView;

    DelayedSetupRunnable(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void run() {
        if (GLMediaPlayer.currentPosition > 0) {
            videoView.playFromPosition(GLMediaPlayer.currentPosition);
        } else {
            videoView.startPlayback();
        }
    }
}
