package com.app.util;

import com.app.sprite.Bounds;

/**
 * A full-screen popup window of the widget kit: the back key reaches it as checkResult (-1 when not
 * handled, which the windows answer by closing themselves).
 */
public class WindowPanel extends Window {
	/** The screen area the window covers. */
	public Bounds getScreenSize() {
		return getBounds();
	}

	public int checkResult() {
		return poll();
	}

	@Override
	public int consumeResult() {
		return checkResult();
	}
}
