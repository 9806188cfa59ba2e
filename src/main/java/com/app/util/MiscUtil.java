package com.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.graphics.Canvas;
import com.app.math.RandomUtil;

import java.io.UnsupportedEncodingException;

public class MiscUtil {
	public static int byteLength(final String s) {
		int byteLength;
		byte[] byteValue;

		if (s == null) {
			byteLength = 0;
		} else {
			try {
				byteValue = s.getBytes("EUC-KR");
			} catch (final UnsupportedEncodingException e1) {
				byteValue = s.getBytes();
			}
			byteLength = byteValue.length;
		}

		return byteLength;
	}

	public static int prefixedByteLength(final String s) {
		int byteLength;

		if (s == null) {
			byteLength = 4 + 1;
		} else {
			byteLength = 4 + 1 + byteLength(s);
		}

		return byteLength;
	}

	public static int percentOf(final int number, final int totalNumber) {
		return (number * 100) / totalNumber;
	}

	public static boolean rollPercent(final int percent) {
		return RandomUtil.randomInt(0, 100) < percent;
	}

	public static long absolute(final long value) {
		if (value <= 0) {
			return (~value) + 1;
		}
		return value;
	}

	/**
	 * Returns the number of digits required to represent a number. A value of
	 * zero will associate with one digit.
	 * 
	 * @param value
	 *            the long value
	 * @return the number of digits required to represent the absolute value
	 */
	public static long digitCount(final long value) {
		if (value == 0) {
			return 1;
		}

		long diff;
		long number;

		diff = 0;
		number = absolute(value);
		while (number > 0) {
			diff++;
			number /= 10;
		}

		return diff;
	}

	public static String formatWithCommas(long value) {
		final String stringValue;

		if (value > -1000 && value < 1000) {
			stringValue = String.valueOf(value);
		} else {
			final long length;
			final StringBuffer buffer;
			final boolean negative = value < 0;

			buffer = new StringBuffer();

			length = digitCount(value) - 1;
			for (int i = 0; i <= length; i++) {
				if (i > 0) {
					if (i % 3 == 0) {
						buffer.insert(0, ",");
					}
				}
				buffer.insert(0, Math.abs(value % 10));
				value /= 10;
			}
			if (negative) {
				buffer.insert(0, "-");
			}

			stringValue = buffer.toString();
		}

		return stringValue;
	}

	/**
	 * Returns the font size that fits the text into the given maximum width.
	 * 
	 * @param graphics
	 *            a Canvas object
	 * @param text
	 *            the string data
	 * @param maximumWidth
	 *            the maximum width
	 * @param minimumWidth
	 *            unused
	 * @param fontSize
	 *            the starting font size
	 * @return the font size, scaled down when the text is wider than the
	 *         maximum width
	 */
	public static int scaleToFit(final Canvas graphics, final String text, final int maximumWidth,
			final int minimumWidth, int fontSize) {
		final int width;

		graphics.setFontSize(fontSize);

		width = graphics.measureWidth(text);
		if (width > maximumWidth) {
			fontSize = (maximumWidth * fontSize) / width;
		}

		return fontSize;
	}

	public static boolean isNetworkConnected(Context context) {
		boolean flag = false;
		ConnectivityManager conmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != conmgr) {
			NetworkInfo networkInfo = conmgr.getActiveNetworkInfo();

			if (null != networkInfo && networkInfo.isConnectedOrConnecting()) {
				flag = true;
			}
		}

		return flag;
	}

}
