package com.core.game.model.service.point;

/** Mission kinds: 1 daily, 2 repeating, 3 achievement; toCode gives 0 for any other value. */
public class PointKinds {
	public static int toCode(int kind) {
		return kind >= 1 && kind <= 3 ? kind : 0;
	}
}
