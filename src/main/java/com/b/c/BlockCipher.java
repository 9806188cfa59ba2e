package com.b.c;

import com.app.util.seed.SeedCipher;

/**
 * Save data cipher over SeedCipher. Its padding records the pad length, so decrypt gives back
 * exactly the bytes given to encrypt.
 */
public class BlockCipher {
	public static byte[] encrypt(byte[] data) {
		return SeedCipher.encrypt(data, data.length);
	}

	public static byte[] decrypt(byte[] data) {
		return SeedCipher.decrypt(data, data.length);
	}
}
