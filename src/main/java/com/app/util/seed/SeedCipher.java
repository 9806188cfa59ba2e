/*
 * Encrypts or decrypts a whole byte array in one call by driving SeedCore over a fresh
 * CipherState: init, then process on 32-byte chunks with the last 1 to 32 bytes handled
 * separately, then finish. len and finalLen carry the byte counts used to copy each result from
 * word into the output, in order. decrypt returns null on failure.
 */
package com.app.util.seed;

import com.app.util.Log2;

public class SeedCipher {
	// 16 byte
	private final static byte[] KEY = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	private static final byte[] IV = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	public static byte[] encrypt(byte[] input, int input_len) {
		CipherState cipher = new CipherState();
		int[] len = new int[1];
		int[] finalLen = new int[1];
		
		// Rounds up to the next multiple of 16, adding a full 16 when already aligned: 20 becomes
		// 32, 32 becomes 48; out has the same size.
		byte[] in = new byte[input_len + (16 - input_len % 16)];
		BytesUtil.copyBytes(in, input, input_len);
		
		byte[] out = new byte[in.length];

		SeedCore.init(cipher, CipherMode.ENCRYPT, KEY, IV);

		int tmp_len = 32;
		int pos = 0;

		int[] word = new int[8];

		int i = 0;

		// The loop stops once 32 or fewer bytes remain, and pos advances by the count process
		// reports. For 70 bytes at 32 per step it runs at 0 and 32, leaving 6.
		for (i = 0, pos = 0; pos < input_len - 32; pos += len[0], i += len[0]) {
			System.arraycopy(input, pos, in, 0, 32);
			SeedCore.process(cipher, SeedCore.toWords(in, 32), 32, word, len);
			System.arraycopy(SeedCore.toBytes(word, len[0]), 0, out, i, len[0]);
		}

		tmp_len = input_len % 32 == 0 ? 32 : input_len % 32;
		System.arraycopy(input, pos, in, 0, tmp_len);
		SeedCore.process(cipher, SeedCore.toWords(in, tmp_len), tmp_len, word, len);
		System.arraycopy(SeedCore.toBytes(word, len[0]), 0, out, i, len[0]);
		i += len[0];

		SeedCore.finish(cipher, word, 0, finalLen);
		System.arraycopy(SeedCore.toBytes(word, finalLen[0]), 0, out, i, finalLen[0]);

		return out;
	}

	public static byte[] decrypt(byte[] input, int input_len) {
		CipherState cipher = new CipherState();
		int[] len = new int[1];
		int[] finalLen = new int[1];

		byte[] output = null;

		Log2.info("Seed", "decyption() input_len = " + input_len);

		byte[] tmp_input = new byte[input_len];
		System.arraycopy(input, 0, tmp_input, 0, input_len);
		
		// Input that is not whole 16-byte blocks yields null before any cipher work.
		if (tmp_input.length % 16 != 0) {
			Log2.error("Seed", "decyption() : error 1");
			return output;
		}

		SeedCore.init(cipher, CipherMode.DECRYPT, KEY, IV);

		int tmp_len = 32;

		int pos = 0, pos2 = 0, now_pos = 0;

		int[] word = new int[8];

		byte[] in = new byte[tmp_input.length];
		byte[] buf = null;
		byte[] buf2 = new byte[tmp_input.length];
		int finish = 0;

		for (pos = 0; pos < tmp_input.length - 32; pos += len[0], pos2 += len[0]) {
			System.arraycopy(tmp_input, pos, in, 0, 32);

			SeedCore.process(cipher, SeedCore.toWords(in, 32), 32, word, len);

			buf = SeedCore.toBytes(word, len[0]);

			System.arraycopy(buf, 0, buf2, pos2, len[0]);
		}

		tmp_len = input_len % 32 == 0 ? 32 : input_len % 32;
		System.arraycopy(tmp_input, pos, in, 0, tmp_len);

		SeedCore.process(cipher, SeedCore.toWords(in, tmp_len), tmp_len, word, len);
		finish = SeedCore.finish(cipher, word, len[0], finalLen);

		// finish must return 1; otherwise null is returned.
		if (finish != 1) {
			Log2.error("Seed", "decyption() : error 2");
			return output;
		}

		// Only tmp_len minus finalLen bytes of the last chunk are kept, and the result is trimmed
		// to the bytes written.
		buf = SeedCore.toBytes(word, tmp_len - finalLen[0]);

		System.arraycopy(buf, 0, buf2, pos2, tmp_len - finalLen[0]);

		now_pos = pos2 + (tmp_len - finalLen[0]);

		output = new byte[now_pos];
		System.arraycopy(buf2, 0, output, 0, now_pos);

		return output;
	}
}
