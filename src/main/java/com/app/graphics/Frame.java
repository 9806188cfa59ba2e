package com.app.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.game.resource.ResourceLoader;

/**
 * One image of a sprite sheet: the sheet's file and the image's id in it. load reads the image
 * (entry id of the .bar file) for its size; the GL side is a stand-in: load hands out a texture
 * id and uploads no pixels.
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
		if (textureId != -1)
			return;
		byte[] data = ResourceLoader.load(file, id);
		Bitmap image = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
		if (image != null) {
			width = image.getWidth();
			height = image.getHeight();
			image.recycle();
		}
		textureId = ++lastTexture;
	}

	public void unload() {
		textureId = -1;
	}

	/** Set on images to be flipped when their texture is made. */
	public boolean flipEnabled;

	public void setFlipEnabled(boolean flip) {
		flipEnabled = flip;
	}

	/** Drops the texture; a later load reads the image again. */
	public void releaseImages() {
		unload();
	}

	public static void releaseAll(Frame[] frames) {
		for (Frame f : frames)
			if (f != null)
				f.releaseImages();
	}

	public static void releaseAll(Frame[][] frames) {
		for (Frame[] row : frames)
			releaseAll(row);
	}

	public static void unloadAll(Frame[] frames) {
		for (Frame f : frames)
			if (f != null)
				f.unload();
	}

	public static void unloadAll(Frame[][] frames) {
		for (Frame[] row : frames)
			unloadAll(row);
	}

	/** After the GL context is lost its textures are gone: the frames forget them. */
	public static void resetAll(Frame[] frames) {
		unloadAll(frames);
	}

	/** Point (x, y, z) the image is turned around, from its top left; refresh applies it. */
	public float anchorX, anchorY, anchorZ;

	public void setAnchor(float x, float y, float z) {
		anchorX = x;
		anchorY = y;
		anchorZ = z;
	}

	public void refresh() {
	}
}
