package com.app.util.seed;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SEED (RFC 4269) in CBC mode over 16-byte blocks; the block cipher is BouncyCastle's SEEDEngine.
 * Words are big-endian. In the state, counter holds the CipherMode value, keySchedule.subKeys[0..3]
 * the key, chainWords the CBC chaining block and inputWords the position bytes left over by the
 * last process call (only that call may pass a length that is not a multiple of 16).
 */
public class SeedCore {
	private static final int BLOCK = 16;
	private static final int ENDIAN = 0;

	public static void init(CipherState state, CipherMode mode, byte[] key, byte[] iv) {
		state.counter = mode.value;
		BytesUtil.bytesToWords(state.keySchedule.subKeys, key, BLOCK, ENDIAN);
		BytesUtil.bytesToWords(state.chainWords, iv, BLOCK, ENDIAN);
	}

	// Handles every whole block of in, writing outLen[0] bytes to out, and keeps the rest.
	public static void process(CipherState state, int[] in, int inLen, int[] out, int[] outLen) {
		boolean encrypt = state.counter == CipherMode.ENCRYPT.value;
		SEEDEngine engine = new SEEDEngine();
		engine.init(encrypt, new KeyParameter(toBytes(state.keySchedule.subKeys, BLOCK)));

		byte[] data = toBytes(in, inLen);
		byte[] chain = toBytes(state.chainWords, BLOCK);
		byte[] block = new byte[BLOCK];
		int done = 0;
		for (; done + BLOCK <= inLen; done += BLOCK) {
			if (encrypt) {
				for (int i = 0; i < BLOCK; i++) {
					block[i] = (byte) (data[done + i] ^ chain[i]);
				}
				engine.processBlock(block, 0, chain, 0);
				System.arraycopy(chain, 0, data, done, BLOCK);
			} else {
				engine.processBlock(data, done, block, 0);
				for (int i = 0; i < BLOCK; i++) {
					byte c = data[done + i];
					data[done + i] = (byte) (block[i] ^ chain[i]);
					chain[i] = c;
				}
			}
		}

		for (int i = 0; i < done; i++) {
			BytesUtil.setByte(out, i, data[i], ENDIAN);
		}
		outLen[0] = done;
		BytesUtil.bytesToWords(state.chainWords, chain, BLOCK, ENDIAN);
		state.position = inLen - done;
		BytesUtil.copyWords(state.inputWords, in, done / 4, state.position);
	}

	/**
	 * Encrypting: pads the kept bytes to a block (each pad byte holds the pad length, a whole block
	 * when none are kept), writes it encrypted to out at byte offset offset and sets outLen[0] to 16.
	 * Decrypting: out holds offset decrypted bytes; outLen[0] gets the pad length read from the last
	 * of them. Returns 1, or 0 when that pad length is not 1 to 16.
	 */
	public static int finish(CipherState state, int[] out, int offset, int[] outLen) {
		if (state.counter == CipherMode.ENCRYPT.value) {
			for (int i = state.position; i < BLOCK; i++) {
				BytesUtil.setByte(state.inputWords, i, (byte) (BLOCK - state.position), ENDIAN);
			}
			int[] block = new int[4];
			process(state, state.inputWords, BLOCK, block, outLen);
			System.arraycopy(block, 0, out, offset / 4, 4);
			return 1;
		}

		outLen[0] = 0;
		int pad = offset > 0 ? BytesUtil.getByte(out, offset - 1, ENDIAN) & 0xff : 0;
		if (pad < 1 || pad > BLOCK) {
			return 0;
		}
		outLen[0] = pad;
		return 1;
	}

	public static int[] toWords(byte[] in, int len) {
		int[] words = new int[(len + 3) / 4];
		for (int i = 0; i < len; i++) {
			BytesUtil.setByte(words, i, in[i], ENDIAN);
		}
		return words;
	}

	public static byte[] toBytes(int[] words, int len) {
		byte[] out = new byte[len];
		for (int i = 0; i < len; i++) {
			out[i] = BytesUtil.getByte(words, i, ENDIAN);
		}
		return out;
	}
}
