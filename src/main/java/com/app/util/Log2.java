/*
 * Filters messages against one static level shared by all callers. debug and its aliases d, log
 * and print pass only at level 0 or below, info at 1 or below, and error is never filtered. A null
 * message is logged as "null" through String.valueOf.
 */
package com.app.util;

import android.util.Log;

/**
 * Log wrapper. Messages below the level set with setLevel are dropped (0 lets everything through).
 */
public class Log2 {
	private static int level = 0;

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void print(String tag, String msg) {
		debug(tag, msg);
	}

	public static void debug(String tag, String msg) {
		if (level <= 0)
			Log.d(tag, String.valueOf(msg));
	}

	/**
	 * At setLevel(1) info still passes while debug is dropped; at setLevel(2) only error remains.
	 */
	public static void info(String tag, String msg) {
		if (level <= 1)
			Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
