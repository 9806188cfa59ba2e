package com.engine.game;

import com.app.util.widget.Widget;

/** NumberRenderer under the gacha shop's names: a charge type's icon and an amount on a widget. */
public class UiHelper {
	public static void addItemIcon(Widget widget, int type, int x, int y, int size) {
		NumberRenderer.drawNumber(widget, type, x, y, size);
	}

	public static void addNumber(Widget widget, int value, int x, int y, int anchor, int size) {
		NumberRenderer.drawNumber(widget, value, x, y, anchor, size);
	}
}
