package com.app.util.button;

/** Told when a ButtonSet is pushed (event 0, true) and let go (event 1, false). */
public interface PushListener {
	void onPush(ButtonSet button, boolean push, int event);
}
