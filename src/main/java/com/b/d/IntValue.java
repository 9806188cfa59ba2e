package com.b.d;

/**
 * An int handed between windows as a payload.
 */
public class IntValue extends Releasable {
	private int value;

	public IntValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
