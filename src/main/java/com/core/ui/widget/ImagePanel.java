package com.core.ui.widget;

import com.app.graphics.Frame;
import com.app.sprite.Entity;
import com.app.util.widget.Widget;

/** An image widget that also holds content nodes (cards) and shows numbers in digit images. */
public class ImagePanel extends Widget {
	public ImagePanel(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void addContent(Entity content) {
		addChild(content);
	}

	/**
	 * value in digit images (digits[0..9]) of size w, h from x, y, each step digits apart, after
	 * the prefix image (its own w by h); the suffix, if any, follows. mode and the last three
	 * values are kept by the renderer stand-in as they are.
	 */
	public void addNumber(int mode, long value, Frame[] digits, Frame prefix, Frame suffix, int x, int y,
			int w, int h, int step, int a, int b, int c) {
		if (prefix != null) {
			addImage(prefix, x, y, w, h, 0, 255);
			x += step;
		}
		for (char ch : Long.toString(value).toCharArray()) {
			addImage(digits[ch - '0'], x, y, w, h, 0, 255);
			x += step;
		}
		if (suffix != null)
			addImage(suffix, x, y, w, h, 0, 255);
	}

	/** Slides in along x (as startMotion). */
	public void setOffset(int mode, int from, int to) {
		startMotion(mode, from, to);
	}

	/** Moves from x1, y1 to x2, y2 (AnimatedWidget.setTranslation). */
	public void startMove(int progress, int duration, int easing, int reverse, int loops, int x1, int y1,
			int x2, int y2) {
		setTranslation(progress, duration, easing, reverse, loops, x1, y1, x2, y2);
	}
}
