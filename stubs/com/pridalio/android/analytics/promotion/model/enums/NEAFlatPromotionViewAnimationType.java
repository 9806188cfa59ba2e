// Stand-in for the promotion SDK's core (third-party, not available): show/hide animations.
package com.pridalio.android.analytics.promotion.model.enums;

/**
 * The animation codes callers pass as int: 0 none, 1 fade, 2 slide.
 */
public enum NEAFlatPromotionViewAnimationType {
	ANIMATION_NONE, ANIMATION_FADE, ANIMATION_SLIDE;

	public int getType() {
		return ordinal();
	}

	/** An unknown code gives null. */
	public static NEAFlatPromotionViewAnimationType valueOf(int type) {
		return type >= 0 && type < values().length ? values()[type] : null;
	}
}
