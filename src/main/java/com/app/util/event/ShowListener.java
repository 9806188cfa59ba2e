package com.app.util.event;

/** Told when the page it is registered for is shown again (its data may have changed). */
public interface ShowListener {
	void onShow();
}
