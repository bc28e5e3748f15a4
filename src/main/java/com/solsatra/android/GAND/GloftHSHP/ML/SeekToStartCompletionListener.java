/*
 * On completion, seeks back to 0 only when the player still reports playing and is not looping;
 * otherwise it does nothing.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.media.MediaPlayer;

final class SeekToStartCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        if (player.isPlaying()) {
            if (!player.isLooping()) {
                player.seekTo(0);
            }
        }       
    }
}
