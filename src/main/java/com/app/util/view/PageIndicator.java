/*
 * Draws count dot frames in a row centred on its bounds, with the on frame at the current index;
 * the setters only store values that draw reads each time.
 */
package com.app.util.view;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;

/** A row of count dots centred in its bounds, spacing px apart; the current one has the "on" image. */
public class PageIndicator extends Entity {
	private int count, current, spacing;
	private Frame on, off;

	public PageIndicator(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setImages(Frame on, Frame off) {
		this.on = on;
		this.off = off;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getCurrent() {
		return current;
	}

	@Override
	public void draw(Canvas c) {
		Bounds b = getBounds();
		// With width 100 at x 0, count 3 and spacing 20: left = 50 - 2 * 20 / 2 = 30, so the dots
		// sit at 30, 50 and 70.
		int left = b.x + b.width / 2 - (count - 1) * spacing / 2;
		for (int i = 0; i < count; i++) {
			Frame f = i == current ? on : off;
			// A frame that was never set leaves its dot undrawn, but the other dots keep their
			// places.
			if (f != null)
				c.drawImage(f, left + i * spacing, b.y + b.height / 2, 0x30);
		}
		super.draw(c);
	}
}
