package com.app.sprite;

/**
 * A touch: type 0 down, 1 up, 2 move; prevX and prevY are where the previous event was; width and
 * height are the size of the view it came from.
 */
public class InputEvent {
	public int type, id, x, y, z, xRotation, yRotation, zRotation, prevX, prevY, width, height;
}
