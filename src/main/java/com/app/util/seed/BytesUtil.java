/*
 * Moves bytes between byte arrays and 32-bit int words for the cipher code. Wherever endian is 0
 * the first byte is most significant; any other value makes it least significant.
 */
package com.app.util.seed;

public class BytesUtil {
	/**
	 * 2^32, that is 4,294,967,296.
	 */
	public final static long UINT_RANGE = (long) Math.pow(2, 32);

	public static void copyBytes(byte[] output, byte[] input, int amount) {
		for (int i = 0; i < amount; i++) {
			output[i] = input[i];
		}
	}

	public static void bytesToWords(int[] output, byte[] input, int length, int endian) {
		// length >> 2 drops any trailing 1 to 3 bytes.
		int wordCount = length >> 2;
		for (int i = 0; i < wordCount; i++) {
			packWord(output, i, input, i << 2, endian);
		}
	}

	/**
	 * length counts bytes, rounded up to whole words: 10 bytes copies 3 ints from input[start].
	 */
	public static void copyWords(int[] output, int[] input, int start, int length) {
		int partialValue = 0;
		if (length % 4 != 0) {
			partialValue = 1;
		}

		int loopLength = partialValue + (length / 4);

		for (int i = 0; i < loopLength; i++) {
			output[i] = input[start + i];
		}
	}

	public static void setByte(int[] buffer, int index, byte value, int endian) {
		int pos;
		int bitmask;

		if (endian == 0) {
			// Big-endian index 5 lands in word 1 at shift 16, bits 16 to 23; only those bits
			// change.
			pos = (3 - index % 4) * 8;
			bitmask = ((0xff) << pos);

			buffer[index / 4] = ((0xff & value) << pos & bitmask) | (~bitmask & buffer[index / 4]);
		} else {
			pos = index % 4 * 8;
			bitmask = ((0xff) << pos);
			buffer[index / 4] = ((0xff & value) << pos & bitmask) | (~bitmask & buffer[index / 4]);
		}
	}

	public static byte getByte(int[] buffer, int index, int endian) {
		int pos;
		int bitmask;
		byte output;

		if (endian == 0) {
			pos = (3 - index % 4) * 8;
			bitmask = ((0xff) << pos);
			// The shift is arithmetic, but the cast to byte keeps only the low 8 bits, so sign
			// extension does not matter.
			output = (byte) ((bitmask & buffer[index / 4]) >> pos);
		} else {
			pos = index % 4 * 8;
			bitmask = ((0xff) << pos);
			output = (byte) ((bitmask & buffer[index / 4]) >> pos);
		}

		return output;
	}

	/**
	 * Same byte order as readWord, stored into buffer[index] instead of returned.
	 */
	public static void packWord(int[] buffer, int index, byte[] data, int offset, int endian) {
		if (endian == 0) {
			buffer[index] = ((0xff & data[offset]) << 24) | ((0xff & data[offset + 1]) << 16)
					| ((0xff & data[offset + 2]) << 8) | (0xff & data[offset + 3]);
		} else {
			buffer[index] = (0xff & data[offset]) | ((0xff & data[offset + 1]) << 8)
					| ((0xff & data[offset + 2]) << 16) | ((0xff & data[offset + 3]) << 24);
		}
	}

	public static int readWord(byte[] data, int offset, int endian) {
		int value;

		if (endian == 0) {
			value = ((0xff & data[offset]) << 24) | ((0xff & data[offset + 1]) << 16)
					| ((0xff & data[offset + 2]) << 8) | (0xff & data[offset + 3]);
		} else {
			value = (0xff & data[offset]) | ((0xff & data[offset + 1]) << 8) | ((0xff & data[offset + 2]) << 16)
					| ((0xff & data[offset + 3]) << 24);
		}

		return value;
	}
}
