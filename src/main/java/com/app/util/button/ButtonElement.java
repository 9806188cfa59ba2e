package com.app.util.button;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.util.widget.Widget;

/**
 * One image of a ButtonSet, animated on its own: a swing (rotation) and a colour pulse; it can be
 * drawn mirrored.
 */
public class ButtonElement extends Widget {
	private boolean mirrored;

	public ButtonElement(Frame frame, int x, int y, int w, int h, int anchor, int alpha) {
		super(x, y, w, h);
		addImage(frame, anchor, alpha);
	}

	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}

	/** Turns from angle start to end and back (AnimatedWidget.setRotation). */
	public void startSwing(int progress, int duration, int easing, int reverse, int loops, int start, int end) {
		setRotation(progress, duration, easing, reverse, loops, start, end);
	}

	/** Tints from one colour to another (AnimatedWidget.setColor). */
	public void startPulse(int progress, int duration, int easing, int reverse, int loops, float r1, float g1,
			float b1, int r2, int g2, int b2) {
		setColor(progress, duration, easing, reverse, loops, r1, g1, b1, r2, g2, b2);
	}

	@Override
	public synchronized void drawContent(Canvas c) {
		if (mirrored)
			c.beginFlipX();
		super.drawContent(c);
		if (mirrored)
			c.endFlipX();
	}
}
