/*
 * Drives the game's GL thread. On surface creation it sets up the sound arrays and native state,
 * then each frame it renders natively, updates sounds and sleeps to cap the frame rate. mContext,
 * set by the constructor, is shared with GLMediaPlayer for creating players and reading the audio
 * service.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Display;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

	public static Context mContext = null;
	public static final boolean LIMIT_FPS = true;
	public static final int FPS = 18;
	/**
	 * With integer division, 1000 / 18 gives a budget of 55 ms per frame.
	 */
	public static final int FRAME_TIME = 1000 / FPS;
	public static final boolean DEBUG = false;
	
	public GameRenderer(Context context) {
	    mContext = context;
	}

	// Call to native onCreate
	private native static void nativeInit(int mode, int w, int h);
	
	// Call to native Render
	private native static void nativeRender();
	
	// Call to native ChangeSize
	private native static void nativeResize(int width, int height);
	
	// Call to native Destroy
	private native static void nativeDone();

	private native void nativeGetJNIEnv();
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		nativeGetJNIEnv();
		// Must run before native init so that the sound arrays exist before any play call indexes
		// them.
		GLMediaPlayer.init();

		HeroOfSparta.nativeInit(0);

		// Blocks the GL thread in 50 ms steps until onSizeChanged has recorded a size.
		while(GameGLSurfaceView.mDevice_W == -1 || GameGLSurfaceView.mDevice_H == -1) 
		{
			try{
				Thread.sleep(50);
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
		// Native init receives the display's width and height, not the view size recorded above.
		Display display = HeroOfSparta.m_sInstance.getWindowManager()
				.getDefaultDisplay();
		
		int w = display.getWidth();
		int h = display.getHeight();

		nativeInit(1, w, h);
		
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeResize(width, height);
	}

	public void onDrawFrame(GL10 gl) {
		long time = System.currentTimeMillis();
		nativeRender();
		// Sound upkeep runs on the GL thread after each render.
		GLMediaPlayer.updateSound();
		// Sleeps for what is left of the frame budget, so a 20 ms frame sleeps 35 ms and a frame
		// over 55 ms does not sleep.
		time = FRAME_TIME - (System.currentTimeMillis() - time);
		if (LIMIT_FPS)
			if (time > 0)
				try {
					Thread.sleep(time);
				} catch (Exception ex) {
				}
	}
}
