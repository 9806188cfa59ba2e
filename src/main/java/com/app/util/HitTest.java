package com.app.util;

import java.nio.charset.StandardCharsets;

/**
 * Static helpers: big-endian numbers and UTF-8 text in byte arrays; min/max, distances, hit tests
 * and sorting.
 */
public class HitTest {

	public static void writeInt(byte[] dst, int v, int off) {
		dst[off] = (byte) (v >>> 24);
		dst[off + 1] = (byte) (v >>> 16);
		dst[off + 2] = (byte) (v >>> 8);
		dst[off + 3] = (byte) v;
	}

	public static int readInt(byte[] src, int off) {
		return ((src[off] & 0xff) << 24) | ((src[off + 1] & 0xff) << 16)
				| ((src[off + 2] & 0xff) << 8) | (src[off + 3] & 0xff);
	}

	public static void writeLong(byte[] dst, long v, int off) {
		writeInt(dst, (int) (v >>> 32), off);
		writeInt(dst, (int) v, off + 4);
	}

	public static long readLong(byte[] src, int off) {
		return ((long) readInt(src, off) << 32) | (readInt(src, off + 4) & 0xffffffffL);
	}

	public static void writeFloat(byte[] dst, float v, int off) {
		writeInt(dst, Float.floatToIntBits(v), off);
	}

	public static float readFloat(byte[] src, int off) {
		return Float.intBitsToFloat(readInt(src, off));
	}

	/**
	 * Writes the UTF-8 bytes of str from dst[off], as many as fit, and answers the byte length of
	 * the whole text.
	 */
	public static int writeString(String str, byte[] dst, int off) {
		byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
		int n = Math.max(0, Math.min(bytes.length, dst.length - off));
		System.arraycopy(bytes, 0, dst, off, n);
		return bytes.length;
	}

	public static String readString(byte[] src, int off, int len) {
		return new String(src, off, len, StandardCharsets.UTF_8);
	}

	/** Sets len bytes from dst[off] to value. */
	public static void fill(byte[] dst, int value, int off, int len) {
		for (int i = off; i < off + len; i++)
			dst[i] = (byte) value;
	}

	public static void copy(byte[] dst, int dstOff, byte[] src, int srcOff, int len) {
		System.arraycopy(src, srcOff, dst, dstOff, len);
	}

	public static int min(int a, int b) {
		return a < b ? a : b;
	}

	public static float min(float a, float b) {
		return a < b ? a : b;
	}

	public static float max(float a, float b) {
		return a > b ? a : b;
	}

	/** Distance of two points in the x-z plane. */
	public static float distance(float x1, float z1, float x2, float z2) {
		return (float) Math.hypot(x1 - x2, z1 - z2);
	}

	/** Whether px, py lies within r plus margin of cx, cy. */
	public static boolean withinRange(float cx, float cy, float r, float px, float py, int margin) {
		return Math.hypot(px - cx, py - cy) <= r + margin;
	}

	/** Whether two boxes (corner x, y, z and size w, h, d) overlap. */
	public static boolean intersects(int x1, int y1, int z1, int w1, int h1, int d1,
			int x2, int y2, int z2, int w2, int h2, int d2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1
				&& z1 < z2 + d2 && z2 < z1 + d1;
	}

	/** Sorts keys[lo..hi] and moves index[] along with them. */
	public static void sort(float[] keys, int[] index, int lo, int hi, boolean ascending) {
		for (int i = lo + 1; i <= hi; i++) {
			float k = keys[i];
			int v = index[i];
			int j = i - 1;
			for (; j >= lo && (ascending ? keys[j] > k : keys[j] < k); j--) {
				keys[j + 1] = keys[j];
				index[j + 1] = index[j];
			}
			keys[j + 1] = k;
			index[j + 1] = v;
		}
	}

	public static int abs(int a) {
		return a < 0 ? -a : a;
	}

	public static int limit(int value, int max) {
		return min(value, max);
	}

	/** text with the placeholder {index} replaced by value. */
	public static String replace(String text, int index, Object value) {
		return text.replace("{" + index + "}", String.valueOf(value));
	}

	public static int max(int a, int b) {
		return a > b ? a : b;
	}

	/** text with its placeholder {index} replaced by value. */
	public static String replaceArg(String text, int index, String value) {
		return text.replace("{" + index + "}", value);
	}

	public static String fillPlaceholder(String text, int index, int value) {
		return replace(text, index, value);
	}
}
