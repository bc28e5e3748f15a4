/*
 * Runs a second full-screen OpenGL activity backed by the igp native library. It draws through
 * IGPGLSurfaceView and IGPRenderer and forwards touches and keys to native code. onCreate
 * publishes instance and passes the country, device id, manufacturer_model and OS release to
 * native code; IGPRenderer then initialises the native side on the GL thread. Exit starts the
 * activity class in exitActivityClass, which HeroOfSparta.launchGetGames1 sets. It also resets
 * appliedLanguage, so the next renderer applies the current language.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

public class IGPActivity extends Activity {
    static {
        System.loadLibrary("igp");
    }

    public static IGPActivity instance = null;
    private static GLSurfaceView glView = null;
    static int language = 0;
    /**
     * Target that Exit starts; it must be set before Exit runs, as launchGetGames1 does.
     */
    public static Class exitActivityClass = null;
    /**
     * Keeps Exit from starting the return activity a second time; onCreate clears it.
     */
    private static boolean exiting = false;

    /**
     * On the first call, starts exitActivityClass from the current instance and finishes that
     * instance. appliedLanguage is reset on every call, so the next onSurfaceCreated takes
     * IGPActivity.language.
     */
    public static void Exit() {
        if(!exiting) {
            Intent myIntent = new Intent(IGPActivity.instance, exitActivityClass);
            IGPActivity.instance.startActivity(myIntent);
            instance.finish();
            exiting = true;
        }
        
        IGPRenderer.appliedLanguage = -1;
    }

    private static native int nativeCanInterrupt();
    public static native void nativeInit();
    public static native void nativeGetInfo(String country, String imei, String model, String os);
    private static native void nativeOnKeyDown(int key_code);
    private static native void nativeOnKeyUp(int key_code);
    /**
     * touchType is 1 for down, 2 for move and 0 for up; onTouchEvent passes 0 for k in each case.
     */
    private static native void nativeOnTouch(int touchType, int x, int y, int k);

    public static void openBrowser(String url){
        if (url != null && url.length()>0) {
           try{
              Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
              IGPRenderer.context.startActivity(myIntent);
           }
           catch(Exception e){
               e.printStackTrace();
           }
        }
    }
    /**
     * Needs instance, which onCreate sets.
     */
    public static void sendAppToBackground()
    {
    	instance.moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Cleared before anything else, so Exit can run again for this new instance.
    	exiting = false;
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        instance = this;

        glView = new IGPGLSurfaceView(this);
        setContentView(glView);
        TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
        // The model string joins manufacturer and model with an underscore; for example,
        // manufacturer X and model Y give "X_Y".
        nativeGetInfo(Locale.getDefault().getCountry(), tManager.getDeviceId(), Build.MANUFACTURER + "_" + Build.MODEL, Build.VERSION.RELEASE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        // Sleeps in 20 ms steps on the UI thread until native code allows an interrupt; exceptions
        // from sleep are ignored.
        while( nativeCanInterrupt()==0 )
            try {
                Thread.sleep(20);
            }
            catch(Exception ex) {  }
        super.onPause();
        // The static view is checked for null before it is paused or resumed.
        if(IGPActivity.glView!=null)
            IGPActivity.glView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(IGPActivity.glView!=null)
            IGPActivity.glView.onResume();
        System.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the first pointer's coordinates are read. Pointer down and up events match none of
        // the three cases, so they are dropped but still consumed.
        int x = (int)event.getX();
        int y = (int)event.getY();
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            nativeOnTouch(1, x, y, 0);
            break;
        case MotionEvent.ACTION_MOVE:
            nativeOnTouch(2, x, y, 0);
            break;
        case MotionEvent.ACTION_UP:
            nativeOnTouch(0, x, y, 0);
            break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same return rule as HeroOfSparta: volume and camera keys are left to the system.
        nativeOnKeyDown(keyCode);
        return !(keyCode==KeyEvent.KEYCODE_VOLUME_UP || keyCode==KeyEvent.KEYCODE_VOLUME_DOWN ||
                 keyCode==KeyEvent.KEYCODE_CAMERA);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        nativeOnKeyUp(keyCode);
        return !(keyCode==KeyEvent.KEYCODE_VOLUME_UP || keyCode==KeyEvent.KEYCODE_VOLUME_DOWN ||
                 keyCode==KeyEvent.KEYCODE_CAMERA);
    }
}
