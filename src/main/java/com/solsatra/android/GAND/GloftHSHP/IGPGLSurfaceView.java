/*
 * Sets up the IGP renderer, relays window focus changes to native pause and resume, and publishes
 * the view size that the renderer waits on.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class IGPGLSurfaceView extends GLSurfaceView
{
	IGPRenderer mRenderer;
    
	/**
	 * Stay -1 until the first onSizeChanged, and IGPRenderer.onSurfaceCreated spins until both are
	 * set.
	 */
	public static volatile int mDevice_W = -1;
	public static volatile int mDevice_H = -1;
	
	public IGPGLSurfaceView(Context context) {
        super(context);
        mRenderer = new IGPRenderer(context);
        setRenderer(mRenderer);
	}
	
    @Override
    public void onWindowFocusChanged(boolean focus) {
		if(focus) {
			nativeResume();
		} else {
			nativePause();
		}
    }
    
    @Override
    public void onSizeChanged (int w, int h, int oldw, int oldh) {
        mDevice_W = w;
        mDevice_H = h;
    }
    
    private static native void nativePause();
    private static native void nativeResume();
}
