// Stand-in for the promotion SDK's core (third-party, not available): string test.
package com.pridalio.android.analytics.common.utils;

/**
 * String helpers of the SDK.
 */
public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
