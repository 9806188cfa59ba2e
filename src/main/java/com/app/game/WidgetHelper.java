package com.app.game;

import com.app.util.widget.Widget;
import com.engine.game.NumberRenderer;

/** NumberRenderer under the gacha panel's names: a charge type's icon and an amount on a widget. */
public class WidgetHelper {
	public static void addValue(Widget widget, int type, int x, int y, int size) {
		NumberRenderer.drawNumber(widget, type, x, y, size);
	}

	public static void addValueLabel(Widget widget, int value, int x, int y, int anchor, int size) {
		NumberRenderer.drawNumber(widget, value, x, y, anchor, size);
	}
}
