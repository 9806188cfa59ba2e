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

	/** Pulses the scale up to scale and back over frames updates, for good. */
	public void setAnimation(int easing, float scale, int frames) {
		setScale(0, frames, easing, 1, -1, 1, 1, scale, scale);
	}
}
