// Stand-in for the promotion SDK's core (third-party, not available): its log, over android.util.Log.
package com.pridalio.android.analytics.common.utils;

import android.util.Log;

/**
 * SDK log lines.
 */
public class Tracer {
	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void notice(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
