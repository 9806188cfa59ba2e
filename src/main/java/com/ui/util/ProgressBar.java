package com.ui.util;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.util.widget.Widget;

/**
 * Thin horizontal bar: a background strip and a bar filled to value / maximum (or to the progress
 * fraction set last), in its colours at its opacity.
 */
public class ProgressBar extends Widget {
	private float progress;
	private int maximum = 1;
	private int opacity = 255;
	private int backgroundColor, barColor;

	public ProgressBar(int x, int y, int w, float h) {
		super(x, y, w, h);
	}

	public void setProgress(float fraction) {
		progress = fraction;
	}

	public float getProgress() {
		return progress;
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}

	public void setValue(int value) {
		progress = Math.max(0, Math.min(1, value / (float) maximum));
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public void setBackgroundColor(int rgb) {
		backgroundColor = rgb;
	}

	public void setBarColor(int rgb) {
		barColor = rgb;
	}

	@Override
	public synchronized void drawContent(Canvas c) {
		Bounds b = getBounds();
		c.setAlpha(opacity);
		c.setColor(backgroundColor);
		c.fillRect(b.x, b.y, b.width, getHeight());
		c.setColor(barColor);
		c.fillRect(b.x, b.y, b.width * progress, getHeight());
		c.resetAlpha();
	}
}
