package com.b.c.a;

/**
 * Long held in a save record.
 */
public class LongCounter {
	private long value;

	public LongCounter(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	public void reset() {
		value = 0;
	}
}
