package com.engine.logic.base.game.data;

/**
 * On/off flags by number (0 to 31), part of GameData; EventAlarmSchedule marks with them the daily
 * reward slots already handed out.
 */
public class FlagTable {
	private int bits;

	public boolean isSet(int id) {
		return (bits & (1 << id)) != 0;
	}

	/** All the flags as bits, for the save. */
	public int getBits() {
		return bits;
	}

	public void read(int bits) {
		this.bits = bits;
	}

	public void set(int id, boolean on) {
		if (on)
			bits |= 1 << id;
		else
			bits &= ~(1 << id);
	}
}
