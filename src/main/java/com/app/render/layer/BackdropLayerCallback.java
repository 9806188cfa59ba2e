package com.app.render.layer;

import com.app.graphics.Canvas;

/**
 * Hooks of a BackdropLayer: around its drawing, and once when a tap has closed it.
 */
public interface BackdropLayerCallback {
	void onClosed(BackdropLayer layer);

	void onPreDraw(BackdropLayer layer, Canvas canvas);

	void onPostDraw(BackdropLayer layer, Canvas canvas);
}
