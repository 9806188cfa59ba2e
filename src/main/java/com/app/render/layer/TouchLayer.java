package com.app.render.layer;

import com.app.graphics.Canvas;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import java.util.ArrayList;

/**
 * A full-screen text popup over a page: the screen is dimmed and the text lines are drawn in the
 * middle, growing from a start scale to full size. It takes every touch; a release closes it.
 */
public class TouchLayer extends Entity {
	private static final int GROW_FRAMES = 10;

	private final int color;
	private final int size;
	private final int dimAlpha;
	private final float startScale;
	private final TouchLayerCallback callback;
	private final ArrayList<String> lines = new ArrayList<>();

	public TouchLayer(int color, int size, int dimAlpha, float startScale, TouchLayerCallback callback) {
		super(0, 0, 1280, 800);
		this.color = color;
		this.size = size;
		this.dimAlpha = dimAlpha;
		this.startScale = startScale;
		this.callback = callback;
	}

	/** Adds a line of text under the ones already set. */
	public void setText(String text) {
		lines.add(text);
	}

	@Override
	public void draw(Canvas c) {
		if (callback != null)
			callback.onPreDraw(this, c);
		c.setColor(0);
		c.setAlpha(dimAlpha);
		c.fillRect(0, 0, 1280, 800);
		c.resetAlpha();
		float t = Math.min(1f, getFrameCount() / (float) GROW_FRAMES);
		float scale = startScale + (1f - startScale) * t;
		c.setTransform(640, 400, 0, scale, scale);
		c.setColor(color);
		c.setFontSize(size);
		int y = 400 - (lines.size() - 1) * size * 3 / 4;
		for (String line : lines) {
			c.drawString(line, 640, y, 0x30);
			y += size * 3 / 2;
		}
		c.resetTransform();
		super.draw(c);
		if (callback != null)
			callback.onPostDraw(this, c);
	}

	@Override
	public int onTouch(InputEvent e) {
		if (e.type == 1) {
			release();
			if (callback != null)
				callback.onClosed(this);
		}
		return 0;
	}
}
