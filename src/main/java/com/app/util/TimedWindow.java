package com.app.util;

import com.app.sprite.TimerListener;
import com.app.sprite.TimerSprite;
import com.app.util.widget.Widget;
import com.framework.util.TimedObject;

/**
 * A popup that closes itself a time after closeAfter: its timeout listener hears it then (and
 * closes it), or without one the window releases itself. setAutoClose(false) keeps it open until
 * it is closed.
 */
public class TimedWindow extends Widget implements TimedObject, TimerListener {
	private static final int CLOSE_TIMER = -2;

	/** Hears the close button or back of a window that leaves its closing to it. */
	public interface CloseListener {
		void onClose(TimedWindow window);
	}

	/** Takes over closing by the close button and back; null: the window releases itself. */
	protected CloseListener closeListener;
	private TimeoutListener timeoutListener;

	public void closeAfter(long ms, TimeoutListener listener) {
		timeoutListener = listener;
		startTimer(ms, CLOSE_TIMER, this);
	}

	public void setAutoClose(boolean autoClose) {
		TimerSprite timer = findTimer(CLOSE_TIMER);
		if (!autoClose && timer != null)
			timer.reset();
	}

	@Override
	public void onTimerFired(TimerSprite timer, int tag) {
		if (timeoutListener != null)
			timeoutListener.onTimer(this);
		else
			release();
	}
}
