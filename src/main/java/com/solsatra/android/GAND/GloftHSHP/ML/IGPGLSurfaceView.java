/*
 * A GLSurfaceView that renders with IGPRenderer and publishes its measured size in static fields
 * that IGPRenderer.onSurfaceCreated waits on. It pauses or resumes native code as window focus
 * changes.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class IGPGLSurfaceView extends GLSurfaceView {
    private IGPRenderer renderer = null;

    /**
     * -1 means not yet measured; IGPRenderer waits until both have changed.
     */
    public static volatile int viewWidth = -1, viewHeight = -1;


    public IGPGLSurfaceView(Context context) {
        super(context);

        renderer = new IGPRenderer(context);
        setRenderer(renderer);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
    }

    private static native void nativePause();
    private static native void nativeResume();
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            nativeResume();
        }
        else {
            nativePause();
        }
    }
}
