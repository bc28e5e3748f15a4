/*
 * Thin wrappers over android.util.Log: INFO always logs at info level, and debugMessage picks the
 * Log method from a numeric level.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.util.Log;

public class GLDebug {
	
	public static void INFO(String tag, String msg) {
		Log.i(tag, msg);
	}
	
	// level: 0 debug, 1 info, 2 warn, 3 error, 4 verbose
	public static void debugMessage(int level, String tag, String msg) {
		// A level outside 0 to 4 matches no case, so nothing is logged.
		switch(level) {
			case 0 :
				Log.d(tag, msg);
				break;
			case 1 :
				Log.i(tag, msg);
				break;
			case 2 :
				Log.w(tag, msg);
				break;
			case 3 :
				Log.e(tag, msg);
				break;
			case 4:
				Log.v(tag, msg);
				break;
		}
	}
}
