/*
 * Renderer for IGPActivity's GL view. onSurfaceCreated waits until the view has been measured,
 * then initialises native code with the language and the display size read in the constructor.
 * onDrawFrame passes any change in IGPActivity.language to native code before each render.
 * appliedLanguage is static, is reset by IGPActivity.Exit, and holds the language last applied.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.Display;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class IGPRenderer implements GLSurfaceView.Renderer {
    public static int appliedLanguage = -1;

    private static native void nativeInit(int language, int initWidth, int initHeight);

    private static native void nativeRender();
    private static native void nativeResize(int width, int height);
    private static native void nativeDone();
    private static native void nativeChangeLanguage(int language);

    public IGPRenderer(Context context) {
        super();
        IGPRenderer.context = context;
        // Needs IGPActivity.instance, which IGPActivity.onCreate sets before building the view
        // that creates this renderer.
        Display display = IGPActivity.instance.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // wait until the surface view has been measured
        while(IGPGLSurfaceView.viewWidth == -1 || IGPGLSurfaceView.viewHeight == -1) {
            try {
                Thread.sleep(50);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        // Only the first surface after a reset records the current language. A later surface keeps
        // the old value, so onDrawFrame still applies a change.
        if(appliedLanguage < 0)
            appliedLanguage = IGPActivity.language;
        IGPRenderer.nativeInit(IGPActivity.language, screenWidth, screenHeight);
        IGPActivity.nativeInit();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nativeResize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if(appliedLanguage != IGPActivity.language) {
            appliedLanguage = IGPActivity.language;
            nativeChangeLanguage(IGPActivity.language);
        }
        nativeRender();
    }

    private static int screenWidth, screenHeight;
    public static Context context = null;
    
    /**
     * Returns 1 when the manufacturer string is motorola or Motorola, 2 for samsung or Samsung,
     * and 0 otherwise; for example, MOTOROLA gives 0.
     */
    public static int isMotoPhone(){
        int is_moto = 0;
        String mymanufacturer = Build.MANUFACTURER;
        if(mymanufacturer.equals("motorola") || mymanufacturer.equals("Motorola")){
            is_moto = 1;
        }else if (mymanufacturer.equals("Samsung") || mymanufacturer.equals("samsung")){
            is_moto = 2;
        }
        
        return is_moto;     
    }
}
