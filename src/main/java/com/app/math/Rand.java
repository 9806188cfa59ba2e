package com.app.math;

/**
 * A random number from min up to, not including, max (RandomUtil.randomInt), as the battle setup
 * names it.
 */
public class Rand {
	public static int range(int min, int max) {
		return RandomUtil.randomInt(min, max);
	}
}
