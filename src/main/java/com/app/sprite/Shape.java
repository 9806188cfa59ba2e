package com.app.sprite;

/** The player of a SpriteLayer (role 1): a body whose eye is the camera, looking at a point. */
public class Shape extends Actor {
	public float lookX, lookY, lookZ, upX, upY, upZ;

	public Shape(float x, float y, float z, float lookX, float lookY, float lookZ,
			float upX, float upY, float upZ) {
		role = 1;
		setup(x, y, z, lookX, lookY, lookZ, upX, upY, upZ);
	}

	/** Places the eye at x, y, z, looking at lookX, lookY, lookZ with the given up vector. */
	public void setup(float x, float y, float z, float lookX, float lookY, float lookZ,
			float upX, float upY, float upZ) {
		position.x = x;
		position.y = y;
		position.z = z;
		this.lookX = lookX;
		this.lookY = lookY;
		this.lookZ = lookZ;
		this.upX = upX;
		this.upY = upY;
		this.upZ = upZ;
	}

	/** As setup, and size becomes the body's scale. */
	public void setupSized(float x, float y, float z, float lookX, float lookY, float lookZ,
			float upX, float upY, float upZ, float size) {
		setup(x, y, z, lookX, lookY, lookZ, upX, upY, upZ);
		scaleX = scaleY = size;
	}
}
