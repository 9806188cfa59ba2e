package com.app.sprite;

/** Timer that notifies its listener once the deadline has passed */
public class TimerSprite extends Entity {
	
	private long startTime;
	private long deadline;
	private int tag;
	private TimerListener listener;
	
	/** Interval is time in milliseconds */
	public  TimerSprite(long interval, int tag, TimerListener listener) {
		super(0f, 0f, 0f, 0f);
		this.startTime = System.currentTimeMillis();
		// An interval of zero or less fires on the first update.
		this.deadline = startTime + interval;
		this.tag = tag;
		this.listener = listener;
	}
	
	/** Drop the listener and reset the timer */
	@Override
	public void reset() {
		listener = null;
		super.reset();
	}

	public int getTag() {
		return tag;
	}

	public long getDeadline() {
		return deadline;
	}

	@Override
	public synchronized int update() {
		int r = 0;
		if (deadline <= System.currentTimeMillis()) {
			// The listener runs before reset, so it can still read tag and deadline. After reset
			// the listener is gone, so later updates never notify again.
			if (listener != null) {
				listener.onTimerFired(this, tag);
			}
			reset();
		} else {
			r = super.update();
		}
		return r;
	}
}
