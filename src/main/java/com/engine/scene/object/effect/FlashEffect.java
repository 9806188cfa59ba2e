package com.engine.scene.object.effect;

import com.app.render.layer.TouchLayer;

/**
 * The tutorial text popup of the upgrade window (see TouchLayer, PopupEffect on the main menu); a
 * tap closes it and its FlashEffectListener hears onFinished.
 */
public class FlashEffect extends TouchLayer {
	public FlashEffect(int color, int size, int dimAlpha, float startScale, FlashEffectListener listener) {
		super(color, size, dimAlpha, startScale, listener);
	}

	/** The length the caller gives; the layer grows in its own fixed number of updates. */
	public void setDuration(int duration) {
	}
}
