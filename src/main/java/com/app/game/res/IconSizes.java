package com.app.game.res;

import com.engine.game.resource.ChargeIcon;

/**
 * Sizes of the icons of reward rows: an item icon is ITEM_SIZE square at scale 1; a reward icon
 * is shown in a square of the size its caller asks for, its image found by ChargeIcon.
 */
public class IconSizes {
	private static final int ITEM_SIZE = 200;

	public static int getItemWidth(float scale) {
		return (int) (ITEM_SIZE * scale);
	}

	public static int getItemHeight(float scale) {
		return (int) (ITEM_SIZE * scale);
	}

	public static int getRewardIconSize(int type, int size) {
		return size;
	}

	public static int getRewardImageIndex(int type) {
		return ChargeIcon.imageIndex(type);
	}
}
