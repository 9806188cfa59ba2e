package com.engine.scene.overlay.effect;

import com.app.render.layer.BackdropLayer;
import com.app.render.layer.BackdropLayerCallback;
import com.app.sprite.Entity;

/**
 * The tutorial zoom on one main-menu button (see BackdropLayer).
 */
public class ZoomEffect extends BackdropLayer {
	public ZoomEffect(Entity target, float zoom, BackdropLayerCallback callback) {
		super(target, zoom, callback);
	}
}
