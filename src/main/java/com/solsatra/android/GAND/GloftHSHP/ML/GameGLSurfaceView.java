/*
 * Hosts the game's GLSurfaceView with a GameRenderer and publishes the view size through static
 * fields. The renderer waits on those fields before initialising native code. Any focus change
 * stops all sounds, then resumes or pauses the native side.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GameGLSurfaceView extends GLSurfaceView {
	
	/**
	 * Volatile because the UI thread writes these in onSizeChanged while the GL thread polls them;
	 * -1 means not yet laid out.
	 */
	public static volatile int width = -1;
	public static volatile int height = -1;
	private GameRenderer mRenderer;
	
	private native void nativePause();
	private native void nativeResume();
	
    public GameGLSurfaceView(Context context) {
        super(context);
        mRenderer = new GameRenderer(context);
        setRenderer(mRenderer);
    }

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
	}
	
	public void onWindowFocusChanged (boolean hasFocus)
	{
		// Sounds are stopped in both branches before the native side resumes or pauses.
		if(hasFocus)
		{
			GLMediaPlayer.stopAllSounds();
			nativeResume();
		}
		else
		{
			GLMediaPlayer.stopAllSounds();
			nativePause();
		}
	}
}
