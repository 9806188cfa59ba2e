package com.app.util.widget;

/** A button whose listener hears it as an ImageButton. */
public class ImageButton extends Button {
	public ImageButton(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	@Override
	protected void notifyClick(ClickListener l) {
		l.onClick(this);
	}
}
