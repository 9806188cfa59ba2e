package com.engine.game.resource;

/**
 * ChargeIcon's sizes under the names the level-up window uses, and a width and height packed in
 * one int (width in the high 16 bits) for Panel.setNumber.
 */
public class ImageSizes {
	public static int getWidth(int type, int size) {
		return ChargeIcon.width(type, size);
	}

	public static int getHeight(int type, int size) {
		return ChargeIcon.height(type, size);
	}

	public static int packSize(int width, int height) {
		return width << 16 | height;
	}
}
