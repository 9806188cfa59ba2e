/*
 * Holds one mutable int for a save record, which callers can set, add to, compare against or zero.
 */
package com.b.c.a;

/**
 * Int held in a save record.
 */
public class IntCounter {
	private int value;

	public IntCounter(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void add(int amount) {
		// Overflow wraps silently: adding 1 to Integer.MAX_VALUE gives Integer.MIN_VALUE.
		value += amount;
	}

	public int compareValue(int other) {
		// Negative, zero or positive as the held value is below, equal to or above other.
		return Integer.compare(value, other);
	}

	public void reset() {
		value = 0;
	}
}
