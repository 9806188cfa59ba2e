package com.app.math;

import java.util.Random;

/**
 * Random numbers for the game.
 */
public class RandomUtil {
	private static final Random random = new Random();

	/** A number from min up to, not including, max. */
	public static int randomInt(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int nextInt(int min, int max) {
		return randomInt(min, max);
	}

	public static int between(int min, int max) {
		return randomInt(min, max);
	}

	/** True with percent odds. */
	public static boolean chance(int percent) {
		return com.app.util.MiscUtil.rollPercent(percent);
	}

	public static boolean roll(int percent) {
		return chance(percent);
	}
}
