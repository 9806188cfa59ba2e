package com.app.render.layer;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;

/**
 * A full-screen dim with one widget of the page shown zoomed through it, to point the player at
 * that widget. Children (a hint) are drawn above. It takes every touch: a touch on the target is
 * passed on to it, so the target is clicked as usual, and a release anywhere closes the layer.
 */
public class BackdropLayer extends Entity {
	private final Entity target;
	private final float zoom;
	private final BackdropLayerCallback callback;

	public BackdropLayer(Entity target, float zoom, BackdropLayerCallback callback) {
		super(0, 0, 1280, 800);
		this.target = target;
		this.zoom = zoom;
		this.callback = callback;
	}

	@Override
	public void draw(Canvas c) {
		if (callback != null)
			callback.onPreDraw(this, c);
		c.setColor(0);
		c.setAlpha(160);
		c.fillRect(0, 0, 1280, 800);
		c.resetAlpha();
		Bounds b = target.getBounds();
		c.setTransform(b.x + b.width / 2f, b.y + b.height / 2f, 0, zoom, zoom);
		target.draw(c);
		c.resetTransform();
		super.draw(c);
		if (callback != null)
			callback.onPostDraw(this, c);
	}

	@Override
	public int onTouch(InputEvent e) {
		if (target.contains(e) || e.type == 1)
			target.onTouch(e);
		if (e.type == 1) {
			release();
			if (callback != null)
				callback.onClosed(this);
		}
		return 0;
	}
}
