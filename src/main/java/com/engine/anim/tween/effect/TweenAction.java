package com.engine.anim.tween.effect;

import com.app.render.layer.BackdropLayer;
import com.app.render.layer.BackdropLayerCallback;
import com.app.sprite.Entity;

/**
 * The tutorial zoom on one weapon-page button under its other name (see BackdropLayer); the
 * duration is how many updates the zoom takes to grow, kept for the caller.
 */
public class TweenAction extends BackdropLayer {
	private float duration;

	public TweenAction(Entity target, float zoom, BackdropLayerCallback callback) {
		super(target, zoom, callback);
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}
}
