package com.engine.scene.object.effect;

import com.app.render.layer.BackdropLayer;
import com.app.sprite.Entity;

/**
 * The tutorial highlight on one upgrade-window button (see BackdropLayer, ZoomEffect on the main
 * menu): a tap on the button clicks it, and any release closes the highlight.
 */
public class HighlightEffect extends BackdropLayer {
	public HighlightEffect(Entity target, int zoom, HighlightEffectListener listener) {
		super(target, zoom, listener);
	}

	/** The length the caller gives; the highlight stays until a tap closes it. */
	public void setDuration(int duration) {
	}
}
