/*
 * Implements the GL renderer that drives native rendering and keeps the media tables tidy each
 * frame. Surface creation runs in a fixed order: JNI environment, GLMediaPlayer.init, native game
 * init, then a wait for the view size before native init with the display size. Each frame renders
 * natively, lets GLMediaPlayer release finished sounds, then sleeps to pace frames.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Display;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {
	
	/**
	 * Static so GLMediaPlayer can create players and look up system services; it holds whatever
	 * context the last constructed renderer received.
	 */
	public static Context context = null;
	
	public GameRenderer(Context ctx) {
		context = ctx;
	}

	private static native void nativeDone();
	private static native void nativeInit(int inTouch, int w, int h);
	private native void nativeGetJNIEnv();
	private static native void nativeRender();
	private static native void nativeResize(int w, int h);

	public void onDrawFrame(GL10 gl) {
		long startTime = System.currentTimeMillis();
		nativeRender();
		GLMediaPlayer.updateSound();
		// keep each frame at least 55 ms long
		long dt = System.currentTimeMillis() - startTime;
		try {
			// If rendering takes 20 ms, the thread sleeps 35 ms, giving at most about 18 frames
			// per second.
			long sleep = 55L - dt;
			if(sleep>0)Thread.sleep(sleep); 
		} catch (Exception e) {
		}
	}
	
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeResize(width, height);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		nativeGetJNIEnv();
		// Must precede any sound call, since the media tables are null until init creates them.
		GLMediaPlayer.init();
		HeroOfSparta.nativeInit(0);
		// wait until the view has been laid out
		while(GameGLSurfaceView.width==-1 || GameGLSurfaceView.height==-1) {
			try {
				Thread.sleep(50);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		Display d = HeroOfSparta.instance.getWindowManager().getDefaultDisplay();
		// Native init receives the display's size, not the view size that the loop above waited
		// for.
		nativeInit(1, d.getWidth(), d.getHeight());
	}
}
