/*
 * Holds 32 int subkeys for the key schedule; clear zeroes them all.
 */
package com.app.util.seed;

public final class KeyBuffer {
	public int[] subKeys;

	public KeyBuffer() {
		this.subKeys = new int[32];
	}

	public void clear() {
		for (int i = 0; i < subKeys.length; i++) {
			subKeys[i] = 0;
		}
	}
}
