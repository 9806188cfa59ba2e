package com.app.util.button;

/** Told when a ButtonSet is pressed, released on it, or the press is cancelled (moved off). */
public interface TouchListener {
	void onPress(ButtonSet button);

	void onCancel(ButtonSet button);

	void onRelease(ButtonSet button);
}
