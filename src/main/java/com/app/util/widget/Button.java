package com.app.util.widget;

/** A widget that is clicked: images and texts with a listener (see Widget). */
public class Button extends Widget {
	public Button() {
	}

	public Button(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	@Override
	protected void notifyClick(ClickListener l) {
		l.onClick(this);
	}
}
