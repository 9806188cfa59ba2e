package com.engine.scene.overlay.effect;

import com.app.graphics.Canvas;
import com.app.render.layer.TouchLayer;
import com.app.render.layer.TouchLayerCallback;

/**
 * The TouchLayer hooks of a PopupEffect under their effect names: onStart and onEnd around the
 * drawing, onFinish when it has closed.
 */
public interface EffectListener extends TouchLayerCallback {
	void onStart(PopupEffect effect, Canvas g);

	void onEnd(PopupEffect effect, Canvas g);

	void onFinish(PopupEffect effect);

	@Override
	default void onPreDraw(TouchLayer layer, Canvas canvas) {
		onStart((PopupEffect) layer, canvas);
	}

	@Override
	default void onPostDraw(TouchLayer layer, Canvas canvas) {
		onEnd((PopupEffect) layer, canvas);
	}

	@Override
	default void onClosed(TouchLayer layer) {
		onFinish((PopupEffect) layer);
	}
}
