package com.engine.game.res;

import com.app.graphics.Frame;
import com.game.menu.image.GlobalImageMenu;

/** Sizes of the menu number images: the scale (percent) that makes a digit size px tall. */
public class Dimens {
	public static int scale(int size) {
		Frame digit = GlobalImageMenu.numberSkyBlueImages[0];
		if (digit.textureId == -1)
			digit.load();
		return digit.height > 0 ? (int) (size * 100 / digit.height) : 100;
	}
}
