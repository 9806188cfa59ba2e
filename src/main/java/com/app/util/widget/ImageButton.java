package com.app.util.widget;

import com.app.graphics.Frame;

/** A button whose listener hears it as an ImageButton. */
public class ImageButton extends Button {
	public ImageButton(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	@Override
	protected void notifyClick(ClickListener l) {
		l.onClick(this);
	}

	/** Slides in horizontally from x = from to x = to. */
	public void setSlideIn(int mode, int from, int to) {
		setMotion(mode, from, to);
	}

	/** A badge image over the button (as addImage); returns its index. */
	public int addOverlay(Frame frame, int x, int y, int w, int h, int anchor, int alpha) {
		return addImage(frame, x, y, w, h, anchor, alpha);
	}

	/** What animates badge index: the button itself (see Button.getEmitter). */
	public ImageButton getOverlay(int index) {
		return this;
	}

	public void removeOverlay(int index) {
		removeImage(index);
	}

	public void addRotation(int progress, int duration, int easing, int reverse, int loops, float start, float end) {
		emit(progress, duration, easing, reverse, loops, start, end);
	}

	public void addScale(int progress, int duration, int easing, int reverse, int loops, float startRed,
			float startGreen, float startBlue, float red, float green, float blue) {
		emit(progress, duration, easing, reverse, loops, startRed, startGreen, startBlue, red, green, blue);
	}
}
