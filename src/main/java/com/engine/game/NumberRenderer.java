package com.engine.game;

import com.app.util.MiscUtil;
import com.app.util.widget.Widget;
import com.engine.game.resource.ChargeIcon;
import com.game.menu.image.GlobalImageMenu;

/**
 * Puts a price on a widget, at x, y from its top left: the icon of a charge (currency) type sized
 * to fit size, or an amount with thousands separators as a white text.
 */
public class NumberRenderer {
	/** The icon of charge type type, centred on x, y. */
	public static int drawNumber(Widget target, int type, int x, int y, int size) {
		int w = ChargeIcon.width(type, size), h = ChargeIcon.height(type, size);
		return target.addImage(GlobalImageMenu.chargeImages[ChargeIcon.imageIndex(type)], x - w / 2, y - h / 2, w, h, 0, 255);
	}

	public static int drawNumber(Widget target, int value, int x, int y, int anchor, int size) {
		return target.addText(MiscUtil.formatWithCommas(value), x, y, anchor, 0xffffff, size);
	}
}
