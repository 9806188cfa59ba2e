package com.engine.game.resource;

import com.app.graphics.Frame;
import com.game.menu.image.GlobalImageMenu;

/**
 * Where a charge (currency or item) type's icon is in GlobalImageMenu.chargeImages, and the size
 * it is shown at: the image fitted into a size x size square, keeping its proportions.
 */
public class ChargeIcon {
	/** The chargeImages index of a charge type; unknown types show the first icon. */
	public static int imageIndex(int type) {
		int count = GlobalImageMenu.chargeImages == null ? 0 : GlobalImageMenu.chargeImages.length;
		return type >= 0 && type < count ? type : 0;
	}

	public static int width(int type, int size) {
		Frame f = frame(type);
		return f == null || f.width >= f.height ? size : (int) (size * f.width / f.height);
	}

	public static int height(int type, int size) {
		Frame f = frame(type);
		return f == null || f.height >= f.width ? size : (int) (size * f.height / f.width);
	}

	private static Frame frame(int type) {
		if (GlobalImageMenu.chargeImages == null)
			return null;
		Frame f = GlobalImageMenu.chargeImages[imageIndex(type)];
		if (f != null && f.textureId == -1)
			f.load();
		return f == null || f.width <= 0 || f.height <= 0 ? null : f;
	}

	public static int getImageIndex(int type) {
		return imageIndex(type);
	}

	public static int getWidth(int type, int size) {
		return width(type, size);
	}

	public static int getHeight(int type, int size) {
		return height(type, size);
	}
}
