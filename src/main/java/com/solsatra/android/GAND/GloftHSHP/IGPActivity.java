/*
 * Hosts a second fullscreen OpenGL screen driven by the "igp" native library, which the game opens
 * through HeroOfSparta.launchGetGames1. On creation it hands country, device ID, manufacturer and
 * model, and OS release to native code. Exit returns to the stored main activity class at most
 * once per visit, and pausing waits for the native side as the game does.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

public class IGPActivity extends Activity 
{
	public static IGPActivity m_sInstance;
	/**
	 * Must be set before this activity starts; BackToMainActivity launches it.
	 */
	public static Class<? extends Activity> s_classMainActivity;
	private static GLSurfaceView mGLView;
	/**
	 * Ensures repeated Exit calls start the main activity only once; reset on each onCreate.
	 */
	static boolean s_isExit = false;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		s_isExit = false;
		super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_sInstance = this;
		mGLView = new IGPGLSurfaceView(this);
		setContentView(mGLView);
		
        String country = Locale.getDefault().getCountry();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission at runtime.
		String UDID = telephonyManager.getDeviceId();
		String deviceType = Build.MANUFACTURER + "_" + Build.MODEL;
		String deviceFW = Build.VERSION.RELEASE;
		nativeGetInfo(country, UDID, deviceType, deviceFW);
	}
	
	@Override
    protected void onPause() {
		// Waits in 20 ms steps on the UI thread until native code can be interrupted.
		while(nativeCanInterrupt()==0){
			try {Thread.sleep(20);} catch (Exception ex) { }
		}
        super.onPause();
	    if (mGLView != null) {
	        mGLView.onPause();
	    }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGLView != null) {
            mGLView.onResume();
        }
        System.gc();
    }
    
    @Override
    protected void onRestart()
    {
    	 super.onRestart();
    }
    
    @Override
    protected void onStart()
    {
    	 super.onStart();
    }
    
    @Override
    protected void onStop()
    {
    	 super.onStop();
    }

    static 
    {
        System.loadLibrary("igp");
    }
    
    public static native void nativeInit();
    private static native int nativeCanInterrupt();
    
    private static native void nativeOnKeyUp(int key);
    private static native void nativeOnKeyDown(int key);
    private static native void nativeOnTouch(int touchType, int x, int y, int k);
    
    public static native void nativeGetInfo(String country, String UDID, String deviceType, String deviceFW);

    public static void openBrowser( String url) 
    {
    	if( url != null && url.length() > 0 )
    	{
        	try
    		{
    			// open the url given with the defaultBrowser
    			Intent i = new Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
    			IGPRenderer.mContext.startActivity(i);
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    	}
    } 
    
    /**
     * Chosen by HeroOfSparta.SetIGPLanguage and read by IGPRenderer on every frame.
     */
    static int s_iLanguage = 0;
    public static void sendAppToBackground() {
    	m_sInstance.moveTaskToBack(true);
    }
    
    public static void Exit() {
		m_sInstance.BackToMainActivity();
    }
    
    /**
     * Resetting the old language to -1 makes the next surface creation adopt whatever language is
     * current.
     */
    public void BackToMainActivity(){
		if(!s_isExit){
			Intent i = new Intent(m_sInstance, s_classMainActivity);
			m_sInstance.startActivity(i);
			finish();
			s_isExit = true;
		}
		IGPRenderer.s_iOldLanguage = -1;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
    	nativeOnKeyDown( keyCode );
    	if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_CAMERA)
    		return false;
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        nativeOnKeyUp( keyCode );
    	if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_CAMERA)
    		return false;
        return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only the first pointer is reported, with 1 for down, 2 for move and 0 for up and a last
        // argument always 0; other actions are ignored.
        int x = (int)event.getX();
        int y = (int)event.getY();

        switch(event.getAction()) 
        {
        case MotionEvent.ACTION_DOWN:
        	nativeOnTouch( 1, x, y, 0 );
            break;
        case MotionEvent.ACTION_MOVE:
            nativeOnTouch( 2, x, y, 0 );
            break;
        case MotionEvent.ACTION_UP:
        	nativeOnTouch( 0, x, y, 0 );
            break;
        }
        return true;
    }
}
