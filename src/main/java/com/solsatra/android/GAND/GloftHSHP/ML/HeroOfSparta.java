/*
 * Hosts the game: loads the heroofsparta native library, shows a GameGLSurfaceView, and forwards
 * keys and touches to native methods. While GameInstaller.installed is false, onCreate hands
 * control to the installer activity and finishes. Otherwise it registers the battery and call
 * listeners and sets up a full-screen window. Pausing and losing focus both wait until
 * nativeCanInterrupt returns non-zero before the GL view is paused. Static fields such as
 * instance, paused, callState and hasWindowFocus are shared with the listeners, MyVideoView and
 * IGPActivity. Static helpers reach the game through instance or GameRenderer.context to open
 * URLs, report the phone language and launch IGPActivity.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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

public class HeroOfSparta extends Activity {
    static {
        System.loadLibrary("heroofsparta");
    }

    /**
     * Set in onCreate and cleared by Exit; launchGetGames1 needs it to be non-null.
     */
    public static HeroOfSparta instance = null;
    private static GLSurfaceView glView = null;

    /**
     * Finishes the running instance, if any, then clears both static references before System.exit
     * ends the whole process.
     */
    public static void Exit() {
        if (instance != null) {
             instance.finish();
        }
        glView = null;
        instance = null;
        System.exit(0);
    }

    /**
     * Sends the game to the background by starting the home screen instead of finishing it;
     * GameRenderer.context must be set.
     */
    public static void Pause() {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        GameRenderer.context.startActivity(i);
    }

    /**
     * Set by onPause and cleared by onResume. isPause reports it as 1 or 0, and
     * onWindowFocusChanged reads it to decide whether to resume.
     */
    private static boolean paused = false;
    public static int isPause() {
        return paused ? 1 : 0;
    }
    /**
     * Polled by onPause and onWindowFocusChanged; a return of 0 makes them sleep and ask again.
     */
    private static native int nativeCanInterrupt();
    public static native void nativeInit(int external_dir);
    
    private static native void nativeSetOnKeyDown(int key_code);
    private static native void nativeSetOnKeyUp(int key_code);
    /**
     * stage is 1 for press, 2 for move and 0 for release, as onTouchEvent passes it.
     */
    private static native void nativeOnTouch(int id,int stage,int x,int y);

    /**
     * Does nothing for a null or empty url. Any failure to start a viewer, such as no activity
     * handling the URI, is printed and swallowed.
     */
    public static void openBrowser(String url){
        if (url != null && url.length()>0) {
           try{
              Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
              GameRenderer.context.startActivity(myIntent);
           }
           catch(Exception e){
               e.printStackTrace();
           }
        }
    }
    // get Games
    public static void launchGetGames1() {
        // IGPActivity.Exit starts exitActivityClass, so setting it here makes leaving IGPActivity
        // come back to this game.
        IGPActivity.exitActivityClass = HeroOfSparta.class;
        Intent myIntent = new Intent(HeroOfSparta.instance, IGPActivity.class);
        HeroOfSparta.instance.startActivity(myIntent);
    }
    /**
     * Read by IGPRenderer, which passes a changed value to native code on its next frame.
     */
    public static void SetIGPLanguage(int lang) {
        IGPActivity.language = lang;
    }
    
/**
 * Maps the default locale's three-letter ISO 639-2 code to a language index: fra 1, deu 2, ita 3,
 * spa 4, jpn 5, anything else 0. For example, an English locale gives eng and therefore 0.
 */
public static int detectPhoneLang() {
        int phoneLang = 0;
        String currentLang = Locale.getDefault().getISO3Language() ;  
        System.out.println("****************currentLang= " + currentLang); 

        if (currentLang.equals("fra")){
            phoneLang = 1;
        }else if(currentLang.equals("deu")){
            phoneLang = 2;
        }else if(currentLang.equals("ita")){
            phoneLang = 3;
        }else if(currentLang.equals("spa")){
            phoneLang = 4;
        }else if(currentLang.equals("jpn")){ 
            phoneLang = 5;  
        }
        return phoneLang;
    }

    /**
     * Built by the field initializer, so it already refers to this instance before onCreate
     * registers it for call state events.
     */
    private PhoneStateListener phoneListener = new CallStateListener(this);
    /**
     * Written by CallStateListener when a call rings, to remember whether the window had focus at
     * that moment.
     */
    static boolean pausedByCall = false;
    static boolean hasWindowFocus = false;
    private static TelephonyManager telephonyManager = null;
    /**
     * Last call state seen by CallStateListener, starting as idle; onResume moves the game back
     * behind the call while this is off-hook.
     */
    static int callState = TelephonyManager.CALL_STATE_IDLE;

/**
 * Creates a .nomedia marker in /sdcard/solsatra/games/hos/, making the directory first if needed,
 * but only when the marker is absent. An IOException is printed and construction continues.
 */
public HeroOfSparta() {
         try {
                File file = new File("/sdcard/solsatra/games/hos/".concat(".nomedia"));
                if(!file.exists()) {
                     File dir = new File("/sdcard/solsatra/games/hos/");
                     if(!dir.exists()) {
                              dir.mkdirs();
                     }

                     FileWriter fw = new FileWriter(file, false);
                     fw.write("HeroOfSparta");
                     fw.flush();
                     fw.close();
                }
           } catch (IOException e) {
                System.out.println("createNomedia........................."+e.getMessage());
           }

      }

      /**
       * Performs the same .nomedia check and write as the constructor.
       */
      private static void CreateNomedia() {
         try {
                File file = new File("/sdcard/solsatra/games/hos/".concat(".nomedia"));
                if(!file.exists()) {
                     File dir = new File("/sdcard/solsatra/games/hos/");
                     if(!dir.exists()) {
                              dir.mkdirs();
                     }

                     FileWriter fw = new FileWriter(file, false);
                     fw.write("HeroOfSparta");
                     fw.flush();
                     fw.close();
                }
           } catch (IOException e) {
                System.out.println("createNomedia........................."+e.getMessage());
           }

      }

    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

	// Set before the install check, so it is already true when this instance only redirects to the
	// installer.
	started = true;

        // While the game is not installed, starts the installer activity by class name and
        // finishes this one. If starting it throws, the exception is ignored and normal setup
        // continues.
        if(!GameInstaller.installed) {
            try {
                Intent intent =  new Intent();
                intent.setClassName(getPackageName(), getPackageName() +".installer.GameInstaller");
                this.startActivity(intent);
                finish();
                return;
            } catch (Exception ex) {   
            }
        }

        // Low battery moves the game to the background through BatteryReceiver.
        BatteryReceiver battReceiver = new BatteryReceiver(this);
        IntentFilter batt_lowIntent = new IntentFilter(Intent.ACTION_BATTERY_LOW);
        getApplicationContext().registerReceiver(battReceiver, batt_lowIntent);
        
        // Call state events from here drive pausedByCall and callState through CallStateListener.
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Listen for call state changes
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Both flags appear in the value and in the mask, so both are turned on and no other
        // window flag changes.
        getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN|
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        //reduce brightness
        WindowManager.LayoutParams mWindowLayoutParams = getWindow().getAttributes();
        //this to control screen brightness
        mWindowLayoutParams.screenBrightness = 0.75f;
        getWindow().setAttributes(mWindowLayoutParams);

        // requestWindowFeature must be called before content is added, so it has to stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Published only after the installer redirect, so a run that redirects leaves it unset.
        instance = this;
        glView = new GameGLSurfaceView(this);
        setContentView(glView);

        System.out.println("...........HeroOfSparta::onCreate()");
    }

    @Override
    protected void onDestroy() {
        System.out.println("======onDestroy======");
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        System.out.println("======onRestart======");
        super.onRestart();
    }

    @Override
    protected void onStart() {
        System.out.println("======onStart======");
        super.onStart();
    }

    @Override
    protected void onStop() {
        System.out.println("======onStop======");
        super.onStop();
    }

    @Override
    protected void onPause() {
        System.out.println("======onPause======");
        // Set first, so isPause already reports the pause while sounds stop and the native wait
        // runs.
        paused = true;
        GLMediaPlayer.stopAllSounds();
        // Sleeps in 20 ms steps on the UI thread until native code allows an interrupt. An
        // interrupted sleep is printed and the loop keeps polling.
        while( nativeCanInterrupt()==0 )
            try {
                Thread.sleep(20);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        super.onPause();
        // The GL view is paused only after native code has allowed the interrupt.
        glView.onPause();
	// While a logo video is marked as playing, the game task is also moved to the background.
	if (GLMediaPlayer.videoLogoPlaying) {
	    instance.moveTaskToBack(true);
        System.out.println("======End onPause======");
	}
    }

    @Override
    protected void onResume() {
        System.out.println("======onResume======");
        paused = false;
    	// A logo video that was playing is resumed before the activity and GL view resume.
    	if (GLMediaPlayer.videoLogoPlaying)
    	    GLMediaPlayer.ResumeMovie();
        super.onResume();
        glView.onResume();
        // During an active call the game goes straight back to the background, even if the user
        // brings it forward.
        if(callState == TelephonyManager.CALL_STATE_OFFHOOK)
            moveTaskToBack(true);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Recorded for CallStateListener, which copies it into pausedByCall when a call rings.
        hasWindowFocus = hasFocus;
        if (hasFocus) {
            Log.d("********", "Window focus");
            // A focus loss alone paused the game by hand below, and no system onResume follows it.
            if (paused)
                onResume();
        } else {
            Log.d("********", "Window lose focus");
            // Waits in 5 ms steps, then calls onPause directly, which polls again and sets paused.
            // The next focus gain then sees paused and calls onResume.
            while (nativeCanInterrupt() == 0) {
                try {
                    Thread.sleep(5);
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
            onPause();
        }
    }
    @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Every key goes to native code. The key is consumed (true) except volume up, volume
            // down and camera, which return false so the system still handles them.
            nativeSetOnKeyDown(keyCode);
            return !(keyCode==KeyEvent.KEYCODE_VOLUME_UP || keyCode==KeyEvent.KEYCODE_VOLUME_DOWN || keyCode==KeyEvent.KEYCODE_CAMERA);
        }

        @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                // Follows the same forwarding and return rule as onKeyDown.
                nativeSetOnKeyUp(keyCode);
                return !(keyCode==KeyEvent.KEYCODE_VOLUME_UP || keyCode==KeyEvent.KEYCODE_VOLUME_DOWN || keyCode==KeyEvent.KEYCODE_CAMERA);
            }

    @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            int acID = action&MotionEvent.ACTION_MASK;
            int acCount = event.getPointerCount();
            // Index of the pointer that went down or up, taken from the action's index bits. For
            // example, a second finger down at index 1 gives action 0x0105, acID 5
            // (ACTION_POINTER_DOWN) and index 1.
            int index = (action&MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

            // ACTION_DOWN covers only the first finger, and the code reports it with id 0.
            if(action == MotionEvent.ACTION_DOWN)
                nativeOnTouch(0, 1, (int)event.getX(0), (int)event.getY(0));

            if(acID == MotionEvent.ACTION_POINTER_DOWN)
                nativeOnTouch(event.getPointerId(index), 1, (int)event.getX(index), (int)event.getY(index));

            // A single move event carries every active pointer, so each one is reported with stage
            // 2.
            if(action == MotionEvent.ACTION_MOVE){
                for (int i = 0; i < acCount; i++) {
                    int pointerId = event.getPointerId(i);
                    nativeOnTouch(pointerId, 2, (int)event.getX(i),    (int)event.getY(i));
                }
            }

            // A final ACTION_UP reports every pointer in the event as released; ACTION_POINTER_UP
            // reports only the pointer at index.
            if(action == MotionEvent.ACTION_UP){

                for (int i = 0; i < acCount; i++) {
                    int pointerId = event.getPointerId(i);
                    nativeOnTouch(pointerId, 0, (int)event.getX(i),    (int)event.getY(i));

                }
            }else if(acID == MotionEvent.ACTION_POINTER_UP){
                nativeOnTouch(event.getPointerId(index), 0, (int)event.getX(index), (int)event.getY(index));
            }
            
            // Every touch event is consumed.
            return true;
        }

    /**
     * Read by MyVideoView to decide whether the game must be launched first, and by the installer
     * to return to this version.
     */
    public static boolean started = false;
}
