package com.app.math;

import com.app.util.HitTest;

/**
 * The smaller of two numbers under the name the battle setup uses (HitTest.limit).
 */
public class MathUtil {
	public static int limit(int a, int b) {
		return HitTest.limit(a, b);
	}
}
