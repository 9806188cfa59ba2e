package com.app.sprite;

/** interface to handle timer events */
public interface TimerListener {

	/** Fires when specified time is passed */
	public abstract void onTimerFired(TimerSprite timerSprite, int tag);

}
