package com.app.util;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.InputEvent;
import com.app.util.widget.Widget;

/**
 * Full-screen black shade under a modal window, alpha 0..255. It takes every touch that reaches
 * it, so the page below gets none while the window is open.
 */
public class DimLayer extends Widget {
	private final int alpha;

	public DimLayer(int x, int y, int w, int h, int alpha) {
		super(x, y, w, h);
		this.alpha = alpha;
	}

	@Override
	public synchronized void drawContent(Canvas c) {
		Bounds b = getBounds();
		c.setColor(0);
		c.setAlpha(alpha);
		c.fillRect(b.x, b.y, b.width, b.height);
		c.resetAlpha();
	}

	@Override
	public int onTouch(InputEvent e) {
		return 0;
	}
}
