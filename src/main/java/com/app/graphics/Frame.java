package com.app.graphics;

/**
 * One image of a sprite sheet: the sheet's file and the image's id in it. The GL side is a
 * stand-in: load hands out a texture id and reads no pixels.
 */
public class Frame {
	private static int lastTexture;

	public final String file;
	public final int id;
	/** -1 while not loaded. */
	public int textureId = -1;
	public float width, height;

	public Frame(String file, int id) {
		this.file = file;
		this.id = id;
	}

	public void load() {
		if (textureId == -1)
			textureId = ++lastTexture;
	}

	public void unload() {
		textureId = -1;
	}
}
