package com.app.sprite;

/** A triangle in space: three corners of x, y, z. */
public class Triangle {
	public float[] a = new float[3], b = new float[3], c = new float[3];
}
