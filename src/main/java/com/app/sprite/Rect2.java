package com.app.sprite;

/** Rectangle of an Entity; the origin (its centre, from x and y) is where it turns and scales. */
public class Rect2 {
	public float x, y, width, height, originX, originY;

	public Rect2(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		originX = w / 2;
		originY = h / 2;
	}
}
