package com.app.sprite;

/** A point in the plane. */
public class Point2 {
	public float x, y;

	public Point2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Point2(Point2 p) {
		this(p.x, p.y);
	}
}
