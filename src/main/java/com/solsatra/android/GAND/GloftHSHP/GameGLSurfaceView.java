/*
 * Hosts the GL surface and attaches a GameRenderer to it. It publishes the view size in static
 * fields that GameRenderer.onSurfaceCreated waits on, and pauses or resumes native code as window
 * focus changes.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GameGLSurfaceView extends GLSurfaceView {

    GameRenderer mRenderer;
    /**
     * Hold -1 until the first onSizeChanged. They are volatile because the GL thread polls them.
     */
    public static volatile int mDevice_W = -1;
    public static volatile int mDevice_H = -1;

    public GameGLSurfaceView(Context context) {
        super(context);
        mRenderer = new GameRenderer(context);
        setRenderer(mRenderer);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

       // Sounds and music are stopped on both gaining and losing focus, before native code is told
       // to resume or pause.
       if (hasWindowFocus == true) {// window focused again after losing focus
	   GLMediaPlayer.stopAllSounds();
		    nativeResume();
		} else {
		    GLMediaPlayer.stopAllSounds();
		    nativePause();
		}
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
	mDevice_W = w;
	mDevice_H = h;
    }

    private native void nativePause();
    private native void nativeResume();
}
