package com.app.util.seed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The save cipher is SEED: the RFC 4269 test vector, which a wrong but self-consistent cipher
 * fails while the save still reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class SeedCipherTest {
	@Test
	public void knownVectorEncrypts() {
		byte[] plain = new byte[16];
		for (int i = 0; i < plain.length; i++) {
			plain[i] = (byte) i;
		}
		byte[] expected = { (byte) 0x5E, (byte) 0xBA, (byte) 0xC6, (byte) 0xE0, 0x05, 0x4E, 0x16, 0x68,
				0x19, (byte) 0xAF, (byte) 0xF1, (byte) 0xCC, 0x6D, 0x34, 0x6C, (byte) 0xDB };

		CipherState state = new CipherState();
		int[] out = new int[4];
		int[] len = new int[1];
		SeedCore.init(state, CipherMode.ENCRYPT, new byte[16], new byte[16]);
		SeedCore.process(state, SeedCore.toWords(plain, 16), 16, out, len);
		assertArrayEquals(expected, SeedCore.toBytes(out, len[0]));
	}
}
