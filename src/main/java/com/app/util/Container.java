package com.app.util;

/**
 * A popup window under the name the ranking windows extend: the back key reaches it as
 * checkClosed, -1 when not handled, which the windows answer by closing themselves.
 */
public class Container extends Window {
	public int checkClosed() {
		return poll();
	}

	@Override
	public int consumeResult() {
		return checkClosed();
	}
}
