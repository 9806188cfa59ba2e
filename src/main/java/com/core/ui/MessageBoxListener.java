package com.core.ui;

import com.app.util.TimeoutListener;
import com.framework.util.TimedObject;

/** Told when a timed message window (TimedMessage) is dismissed: its time ran out. */
public interface MessageBoxListener extends TimeoutListener {
	void onDismiss(MessageBox box);

	@Override
	default void onTimer(TimedObject window) {
		onDismiss(window::release);
	}
}
