/*
 * Carries the direction passed to SeedCore.init: DECRYPT holds 0, ENCRYPT holds 1.
 */
package com.app.util.seed;

public final class CipherMode {
	public static final CipherMode DECRYPT = new CipherMode(0x00);
	public static final CipherMode ENCRYPT = new CipherMode(0x01);

	public int value;

	public CipherMode(int value) {
		this.value = value;
	}
}
