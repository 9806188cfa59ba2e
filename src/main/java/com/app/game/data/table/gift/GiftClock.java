package com.app.game.data.table.gift;

/** When the next free gift is ready: a Clock time (ms) set by start; ready from then on. */
public class GiftClock {
	private long nextTime;

	public boolean isReady(long now) {
		return now >= nextTime;
	}

	/** The next gift is ready duration ms after now. */
	public void start(long now, long duration) {
		nextTime = now + duration;
	}

	public long getNextTime() {
		return nextTime;
	}
}
