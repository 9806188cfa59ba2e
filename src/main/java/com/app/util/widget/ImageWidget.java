package com.app.util.widget;

/** A widget showing a frame, whose listener hears it as an ImageWidget. */
public class ImageWidget extends Widget {
	public ImageWidget(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	@Override
	protected void notifyClick(ClickListener l) {
		l.onClick(this);
	}
}
