/*
 * Completion listener that ignores the end of playback.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.media.MediaPlayer;

final class NoOpCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
    }    
}
