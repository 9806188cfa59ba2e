package com.app.sprite;

/** Screen rectangle of an Entity in whole pixels. */
public class Bounds {
	public int x, y, width, height;
	/** The centre, from x and y. */
	public int offsetX, offsetY;
	/** Half the size (as offsetX, offsetY) and the centre on the screen. */
	public int halfWidth, halfHeight, centerX, centerY;
	/** The line images are centred on vertically (TitlePage): half the height. */
	public int baseline;

	public void set(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		offsetX = w / 2;
		offsetY = h / 2;
		halfWidth = offsetX;
		halfHeight = offsetY;
		centerX = x + halfWidth;
		centerY = y + halfHeight;
		baseline = halfHeight;
	}
}
