package com.engine.scene.overlay.effect;

import com.app.render.layer.TouchLayer;
import com.app.render.layer.TouchLayerCallback;

/**
 * The tutorial text popup of the main menu (see TouchLayer); its listener is an EffectListener or
 * a TouchLayerCallback.
 */
public class PopupEffect extends TouchLayer {
	public PopupEffect(int color, int size, int dimAlpha, float startScale, TouchLayerCallback listener) {
		super(color, size, dimAlpha, startScale, listener);
	}
}
