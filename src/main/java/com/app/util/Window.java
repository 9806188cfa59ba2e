package com.app.util;

import com.app.util.widget.Widget;

/**
 * A popup window of the widget kit. The back key reaches it as poll (also named consumeResult):
 * -1 when not handled, which the windows answer by closing themselves.
 */
public class Window extends Widget {
	public Window() {
	}

	public void initialize(int x, int y, int w, int h) {
		setBounds(x, y, w, h);
	}

	public int poll() {
		return super.onBackPressed();
	}

	public int consumeResult() {
		return poll();
	}

	@Override
	public int onBackPressed() {
		return consumeResult();
	}

	/** A child of the window (as addChild). */
	public void add(com.app.sprite.Entity child) {
		addChild(child);
	}
}
