package com.app.render.layer;

import com.app.graphics.Canvas;

/**
 * Hooks of a TouchLayer: around its drawing, and once when a tap has closed it.
 */
public interface TouchLayerCallback {
	void onPreDraw(TouchLayer layer, Canvas canvas);

	void onPostDraw(TouchLayer layer, Canvas canvas);

	void onClosed(TouchLayer layer);
}
