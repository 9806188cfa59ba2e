package com.engine.scene.object.effect;

import com.app.graphics.Canvas;
import com.app.render.layer.BackdropLayer;
import com.app.render.layer.BackdropLayerCallback;

/**
 * The BackdropLayer hooks of a HighlightEffect under their effect names: onBeforeDraw and
 * onAfterDraw around the drawing, onFinished when a tap has closed it.
 */
public interface HighlightEffectListener extends BackdropLayerCallback {
	void onBeforeDraw(HighlightEffect effect, Canvas g);

	void onAfterDraw(HighlightEffect effect, Canvas g);

	void onFinished(HighlightEffect effect);

	@Override
	default void onPreDraw(BackdropLayer layer, Canvas canvas) {
		onBeforeDraw((HighlightEffect) layer, canvas);
	}

	@Override
	default void onPostDraw(BackdropLayer layer, Canvas canvas) {
		onAfterDraw((HighlightEffect) layer, canvas);
	}

	@Override
	default void onClosed(BackdropLayer layer) {
		onFinished((HighlightEffect) layer);
	}
}
