package com.engine.game;

import com.app.util.widget.Widget;

/** NumberRenderer under the record rows' names: a reward's icon and its amount on a widget. */
public class RewardDecorator {
	public static int addIcon(Widget target, int type, int x, int y, int size) {
		return NumberRenderer.drawNumber(target, type, x, y, size);
	}

	public static int addAmount(Widget target, int amount, int x, int y, int anchor, int size) {
		return NumberRenderer.drawNumber(target, amount, x, y, anchor, size);
	}
}
