package com.app.util;

import java.nio.charset.StandardCharsets;

/**
 * Static helpers: big-endian numbers and UTF-8 text in byte arrays.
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
}
