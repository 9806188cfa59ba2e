package com.app.game.data.attendance;

import com.app.util.MiscUtil;

/**
 * What a reward row says of an item: the reward-name category of its type (the type itself: an
 * item is a currency unit) and its count written out.
 */
public class ItemInfo {
	public static int getCategory(int type) {
		return type;
	}

	public static String getCountText(int type, int code, int count) {
		return MiscUtil.formatWithCommas(count);
	}
}
