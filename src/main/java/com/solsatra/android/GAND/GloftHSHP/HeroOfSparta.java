/*
 * Runs the game's native library in a fullscreen OpenGL activity, forwarding touches and keys to
 * it and keeping its pause state in step with the Android lifecycle. Static fields hold the live
 * activity and the pause flag, so static helpers can later launch the IGP activity, open a URL,
 * send the user home or exit. onCreate first hands control to the installer activity unless the
 * installer's started flag is set, and only then builds the GL view. Pausing, whether from the
 * system or from a focus loss, waits until nativeCanInterrupt reports nonzero before the GL view
 * is paused.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.solsatra.android.GAND.GloftHSHP.installer.GameInstaller;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

public class HeroOfSparta extends Activity
{
	/**
	 * Set in onCreate and cleared by Exit; launchGetGames1 dereferences it, so it only works after
	 * onCreate has run on the game path.
	 */
	public static HeroOfSparta m_sInstance;
	private static GLSurfaceView mGLView;
	/**
	 * True from onPause until onResume; isPause exposes it as 1 or 0, and a focus gain resumes by
	 * hand only while it is true.
	 */
	public static boolean m_pause = false;
	/**
	 * Set at the very start of onCreate, even when the activity immediately redirects to the
	 * installer.
	 */
	public static boolean sbStarted = false;
	public HeroOfSparta()
	{
		// Runs before onCreate, so the marker file exists before any game setup.
		CreateNomedia();
	}
	
	/**
	 * Writes the text into a hidden marker file under a fixed storage folder, creating the folder
	 * first; an existing file is left untouched, and an IOException is only printed.
	 */
	private void CreateNomedia()
	{
		String sNoMedia = ".nomedia";
		String sText = "HeroOfSparta";
		try {
			String DATA_PATH = "/sdcard/solsatra/games/hos/";
			File fNoMedia = new File(DATA_PATH + sNoMedia);
			if (!fNoMedia.exists()) {
				File fDestFolder = new File(DATA_PATH);
				if (!fDestFolder.exists())
					fDestFolder.mkdirs();
				FileWriter fwriter = new FileWriter(fNoMedia, false);
				fwriter.write(sText);
				fwriter.flush();
				fwriter.close();
			}
		}
		catch (IOException e) {
			System.out.println("createNomedia........................."+e.getMessage());
		}
	}
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
    	sbStarted = true;
    	// The installer is started by a class name built from the package name; finish and return
    	// stop the game view from being built, while any exception falls through to normal setup.
    	if(!GameInstaller.sbStarted){
    		try {
    			Intent i = new Intent();
    			i.setClassName(this.getPackageName(), this.getPackageName() + ".installer.GameInstaller");  
    			startActivity(i); 
    			finish();
    			return;
    		}
    		catch(Exception e) {
    		}
    	}

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes(); 
        // Sets this window's brightness to three quarters of the maximum.
        lp.screenBrightness = 0.75f;
        this.getWindow().setAttributes(lp);
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_sInstance = this;
		mGLView = new GameGLSurfaceView(this);
        setContentView(mGLView);
        System.out.println("...........HeroOfSparta::onCreate()");
    }
    
    public static void launchGetGames1()
    {
    	// Stores the class to return to, which IGPActivity.BackToMainActivity starts when the IGP
    	// screen exits.
    	IGPActivity.s_classMainActivity = HeroOfSparta.class;
    	Intent i = new Intent(m_sInstance, IGPActivity.class);
    	m_sInstance.startActivity(i);
    }
    
    public static void SetIGPLanguage(int language)
    {
    	IGPActivity.s_iLanguage = language;
    }
    
    public static int isPause(){
    	return m_pause?1:0;
    }
    
    @Override
    //trigger pause when lose windows focus
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
             Log.d("********", "Window focus");
             // A focus loss alone paused the game by hand below, and no system onResume follows it.
             if (m_pause)
                 HeroOfSparta.this.onResume();
        } else {
             Log.d("********", "Window lose focus"); 
 			// Polls the native side every 5 ms on the UI thread until it can be interrupted, then
 			// runs the same pause path the system would.
 			while(nativeCanInterrupt()==0){
 				try {Thread.sleep(5);} catch (Exception ex) { ex.printStackTrace(); }
 			}
 			HeroOfSparta.this.onPause();
        }
   }
    
    @Override
    protected void onPause() {
    	System.out.println("======onPause======");
    	// Set before the wait, so isPause already reports 1 while native code finishes its current
    	// step.
    	m_pause = true;
        GLMediaPlayer.stopAllSounds();

        // Blocks the UI thread in 20 ms steps until native code allows interruption, so the GL
        // view is never paused mid-step.
        while(nativeCanInterrupt()==0){
        	try {Thread.sleep(20);} catch (Exception ex) { ex.printStackTrace(); }
        }
    	
        super.onPause();
        mGLView.onPause();
        // While the logo video plays, the whole task also goes to the background.
        if (GLMediaPlayer.VideoLogoPlaying) {
    		m_sInstance.moveTaskToBack(true);
	        System.out.println("======End onPause======");
        }
    }
    
    @Override
    protected void onResume() {
        System.out.println("======onResume======");
        m_pause = false;
        // A logo video stopped by onPause is restarted before the GL view resumes.
        if (GLMediaPlayer.VideoLogoPlaying) {
        	GLMediaPlayer.ResumeMovie();
        }
        super.onResume();
        mGLView.onResume();
    }
    
    @Override
    protected void onRestart()
    {
         System.out.println("======onRestart======");
    	 super.onRestart();
    }
    
    @Override
    protected void onStart()
    {
         System.out.println("======onStart======");
    	 super.onStart();
    }
    
    @Override
    protected void onDestroy()
    {
         System.out.println("======onDestroy======");
    	 super.onDestroy();
    }
    
    @Override
    protected void onStop()
    {
         System.out.println("======onStop======");
    	 super.onStop();
    }

    static 
    {
        System.loadLibrary("heroofsparta");
    }
    
    public static native void nativeInit(int width);
    private static native void nativeOnTouch(int id, int touch_type, int x, int y);
    private static native int nativeCanInterrupt();
    private static native void nativeSetOnKeyDown(int keyCode);
    private static native void nativeSetOnKeyUp(int keyCode);
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        // Touch types sent to native are 1 for down, 2 for move and 0 for up; for action 0x0105
        // the mask gives 5 (POINTER_DOWN) and the shift gives pointer index 1.
        int touchType = (action & MotionEvent.ACTION_MASK);
        int nPointers = event.getPointerCount();
        int actionIdx = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        
        // Incoming touch is PRIMARY
        if (action == MotionEvent.ACTION_DOWN)
        {
            // The first finger is always reported as id 0.
            nativeOnTouch(0, 1, (int)event.getX(0), (int)event.getY(0));
        }
        
        //Incoming touch is NON-PRIMARY 
        if (touchType == MotionEvent.ACTION_POINTER_DOWN)
        {
            nativeOnTouch(event.getPointerId(actionIdx), 1, (int)event.getX(actionIdx), (int)event.getY(actionIdx));
        }
        
        // Incoming DRAG(s)
        if (action == MotionEvent.ACTION_MOVE)
        {
            // A move event carries every active pointer, so each one is reported with its own id.
            for (int i = 0; i < nPointers; i++)
            {
                int pointerId = event.getPointerId(i);
                nativeOnTouch(pointerId, 2, (int)event.getX(i), (int)event.getY(i));
            }
        }
        
        //Common for PRIMARY and NON-PRIMARY release touch
        if (action == MotionEvent.ACTION_UP)
        {
            // Reports every pointer still in the event as released.
            for (int i = 0; i < nPointers; i++)
            {
                int pointerId = event.getPointerId(i);
                nativeOnTouch(pointerId, 0, (int)event.getX(i), (int)event.getY(i));
            }
        }
        // NON-PRIMARY touches release
        else if (touchType == MotionEvent.ACTION_POINTER_UP)
        {
            nativeOnTouch(event.getPointerId(actionIdx), 0, (int)event.getX(actionIdx), (int)event.getY(actionIdx));
        }
        
            return true;
    }
    
    public static int detectPhoneLang()
    {
        // Maps the ISO 639-2 code to the same indexes as LangDefines, e.g. "deu" gives 2; any
        // unlisted language falls back to 0.
        Locale loc = Locale.getDefault(); 
        String currentLang = loc.getISO3Language();
    	System.out.println( "****************currentLang= " + currentLang );

    	int langIdx = 0;
    	if (currentLang.equals("fra"))
    		langIdx = 1;
    	else if (currentLang.equals("deu"))
    		langIdx = 2;
    	else if (currentLang.equals("ita"))
    		langIdx = 3;
    	else if (currentLang.equals("spa"))
    		langIdx = 4;
    	else if (currentLang.equals("jpn"))
    		langIdx = 5;
    	    	    	
    	//Return a known language from language list
    	return langIdx;
    }
    
    public static void openBrowser( String url) 
    {
    	// Null or empty URLs are ignored; the view intent is started from the renderer's stored
    	// context, and a failure such as no matching app is only printed.
    	if( url != null && url.length() > 0 )
    	{
        	try
    		{
    			// open the url given with the defaultBrowser
    			Intent i = new Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
    			GameRenderer.mContext.startActivity(i);
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    	}
    } 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	nativeSetOnKeyDown(keyCode);
    	// Native code sees every key, but volume and camera keys return false so the system still
    	// handles them; all other keys are consumed.
    	if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_CAMERA)
    		return false;
        return true;
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	nativeSetOnKeyUp(keyCode);
    	if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_CAMERA)
    		return false;
        return true;
    }
    
	/**
	 * Finishes the activity, clears the static references and ends the whole process with
	 * System.exit.
	 */
	public static void Exit(){
		if(m_sInstance != null)
			m_sInstance.finish();
		mGLView = null;
		m_sInstance = null;
        System.exit(0);
    }
    
    /**
     * Shows the home screen; the pause itself then comes from the normal lifecycle callbacks.
     */
    public static void Pause(){
		Intent myIntent = new Intent(Intent.ACTION_MAIN)
	    .addCategory(Intent.CATEGORY_HOME);
        GameRenderer.mContext.startActivity(myIntent);
    }
}
