package com.app.util;

/**
 * Game clock in milliseconds. setTime takes a server time (Seoul) and keeps its offset from the
 * device clock; update, once a frame, moves now() on.
 */
public class Clock {
	private static long offset;
	private static long now = System.currentTimeMillis();

	public static void setTime(long time) {
		offset = time - System.currentTimeMillis();
		update();
	}

	public static void reset() {
		offset = 0;
		update();
	}

	public static void update() {
		now = System.currentTimeMillis() + offset;
	}

	public static long now() {
		return now;
	}

	public static long getNowTime() {
		return now;
	}

	public static long currentTime() {
		return System.currentTimeMillis() + offset;
	}
}
