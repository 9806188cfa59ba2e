package com.engine.scene.object.effect;

import com.app.graphics.Canvas;
import com.app.render.layer.TouchLayer;
import com.app.render.layer.TouchLayerCallback;

/**
 * The TouchLayer hooks of a FlashEffect under their effect names: onBeforeDraw and onAfterDraw
 * around the drawing, onFinished when it has closed.
 */
public interface FlashEffectListener extends TouchLayerCallback {
	void onBeforeDraw(FlashEffect effect, Canvas g);

	void onAfterDraw(FlashEffect effect, Canvas g);

	void onFinished(FlashEffect effect);

	@Override
	default void onPreDraw(TouchLayer layer, Canvas canvas) {
		onBeforeDraw((FlashEffect) layer, canvas);
	}

	@Override
	default void onPostDraw(TouchLayer layer, Canvas canvas) {
		onAfterDraw((FlashEffect) layer, canvas);
	}

	@Override
	default void onClosed(TouchLayer layer) {
		onFinished((FlashEffect) layer);
	}
}
