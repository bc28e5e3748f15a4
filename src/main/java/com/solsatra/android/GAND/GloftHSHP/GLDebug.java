/*
 * Sends a log message to the Android Log call that matches a numeric level, and offers a separate
 * info-level helper gated by the DEBUG flag.
 */
package com.solsatra.android.GAND.GloftHSHP;

import android.util.Log;

public class GLDebug {
    public static final int LOG_INFO = 1;
    public static final int LOG_WARN = 2;
    public static final int LOG_ERROR = 3;
    public static final int LOG_VERBOSE = 4;
    public static final int LOG_DEBUG = 0;

    public static final boolean DEBUG = true;

    /**
     * Maps type to a level: 0 is debug, 1 info, 2 warn, 3 error and 4 verbose. Any other value is
     * dropped silently, so type 5 logs nothing.
     */
    public static void debugMessage(int type, String tag, String message) {
	switch (type) {
	case LOG_DEBUG:
	    Log.d(tag, message);
	    break;
	case LOG_INFO:
	    Log.i(tag, message);
	    break;
	case LOG_WARN:
	    Log.w(tag, message);
	    break;
	case LOG_ERROR:
	    Log.e(tag, message);
	    break;
	case LOG_VERBOSE:
	    Log.v(tag, message);
	    break;
	default:
	    break;
	}

    }

    /**
     * Logs at info level only while DEBUG is true. DEBUG is a constant set to true, so every call
     * logs.
     */
    public static void INFO(String tag, String message) {
	if (DEBUG) {
	    Log.i(tag, message);
	}
    }
}
