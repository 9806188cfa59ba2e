package com.app.sprite;

/** Screen rectangle of an Entity in whole pixels. */
public class Bounds {
	public int x, y, width, height;
	/** The centre, from x and y. */
	public int offsetX, offsetY;

	public void set(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		offsetX = w / 2;
		offsetY = h / 2;
	}
}
