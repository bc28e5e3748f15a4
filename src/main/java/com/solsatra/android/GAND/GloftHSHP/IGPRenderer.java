/*
 * Drives the IGP native library from the GL thread: it initialises with the screen size and
 * language once the view size is known, resizes on surface change, and renders each frame.
 * Language changes made through IGPActivity.s_iLanguage are noticed per frame and passed to native
 * code.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.Display;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class IGPRenderer implements GLSurfaceView.Renderer
{	 
	public IGPRenderer(Context context)
	{	
		super();
		mContext = context;	
		
        // Requires IGPActivity.m_sInstance, which onCreate assigns before building the view; the
        // display size, not the surface size, goes to nativeInit.
        Display display = IGPActivity.m_sInstance.getWindowManager().getDefaultDisplay();
		m_iWidth = display.getWidth();
		m_iHeight = display.getHeight();
	}
			
	private static native void nativeInit(int language, int width, int height);
	private static native void nativeResize(int width, int height);
	private static native void nativeRender();
	private static native void nativeDone();
	private static native void nativeChangeLanguage(int language);
	
    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		// Sleeps the GL thread in 50 ms steps until the view's onSizeChanged has recorded both
		// sizes.
		while(IGPGLSurfaceView.mDevice_W==-1 || IGPGLSurfaceView.mDevice_H==-1){
			try {Thread.sleep(50);} catch (Exception ex) { ex.printStackTrace(); }
		}
		
		// Adopts the current language only after a reset, so a change made between visits is not
		// resent by onDrawFrame.
		if(s_iOldLanguage<0){
			s_iOldLanguage = IGPActivity.s_iLanguage;
		}
		nativeInit(IGPActivity.s_iLanguage, m_iWidth, m_iHeight);
	    IGPActivity.nativeInit();
	}
	
	public void onSurfaceChanged(GL10 gl, int w, int h)
	{
		nativeResize(w, h);
	}
	
	public void onDrawFrame(GL10 gl)
	{
		// Any language differing from the last one seen is sent to native once, then remembered.
		if(s_iOldLanguage != IGPActivity.s_iLanguage){
			s_iOldLanguage = IGPActivity.s_iLanguage;
			nativeChangeLanguage(IGPActivity.s_iLanguage);
		}
		nativeRender();
	}
	public static int s_iOldLanguage = -1;
	public static Context mContext = null;
	public static int m_iWidth;
	public static int m_iHeight;

    /**
     * Returns 1 for "motorola" or "Motorola", 2 for "Samsung" or "samsung", and 0 for any other
     * spelling or maker.
     */
    public static int isMotoPhone(){
    	String Manufacture = Build.MANUFACTURER;
    	if(Manufacture.equals("motorola") || Manufacture.equals("Motorola"))
    		return 1;
    	if(Manufacture.equals("Samsung") || Manufacture.equals("samsung"))
    		return 2;	
    	return 0;
    }
}
