package com.engine.game.resource;

/** ChargeIcon under the names the gacha shop uses: icon index and shown width and height. */
public class ChargeImage {
	public static int getIndex(int type) {
		return ChargeIcon.imageIndex(type);
	}

	public static int getX(int type, int size) {
		return ChargeIcon.width(type, size);
	}

	public static int getY(int type, int size) {
		return ChargeIcon.height(type, size);
	}
}
