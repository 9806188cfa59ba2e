package com.app.graphics;

import android.graphics.Paint;
import android.graphics.Rect;
import com.app.sprite.CellList;

/**
 * 2D drawing context of the engine. The GL renderer behind it is a stand-in: text is measured for
 * real, the paint state (colour, alpha, tint, transform, clip, font) is kept, nothing is drawn.
 */
public class Canvas {
	private final Paint paint = new Paint();
	private final Rect clip = new Rect();
	private int color, alpha = 255, font, drawStyle;

	public int globalAlpha = 255;
	public float tintRed, tintGreen, tintBlue;
	public boolean transformEnabled;
	public float transformX, transformY, transformRotation, transformScaleX = 1, transformScaleY = 1;

	public void setFontSize(int size) {
		paint.setTextSize(size);
	}

	/** Font by size. */
	public void setFont(int font) {
		this.font = font;
		setFontSize(font);
	}

	public int getFont() {
		return font;
	}

	public int measureWidth(String text) {
		return (int) Math.ceil(paint.measureText(text));
	}

	/** Height of the text wrapped to width w, one font spacing a line. */
	public int measureText(String text, int w, float maxHeight, int a, int b) {
		int lines = 0;
		for (int i = 0; i < text.length(); lines++)
			i += Math.max(1, paint.breakText(text, i, text.length(), true, w, null));
		return lines * (int) Math.ceil(paint.getFontSpacing());
	}

	public int measureTextHeight(String text, int w, float maxHeight, int a, int b) {
		return measureText(text, w, maxHeight, a, b);
	}

	/** As measureText; the stand-in leaves the icons out. */
	public int measureTextWithIcons(String text, int w, float maxHeight, int a, int b, CellList icons) {
		return measureText(text, w, maxHeight, a, b);
	}

	public void setColor(int rgb) {
		color = rgb;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void resetAlpha() {
		alpha = 255;
	}

	/** Back to an opaque black. */
	public void resetState() {
		color = 0;
		alpha = 255;
	}

	public void setSmooth(boolean smooth) {
	}

	public void setDrawStyle(int style) {
		drawStyle = style;
	}

	public int getDrawStyle() {
		return drawStyle;
	}

	public void setGlobalAlpha(int alpha) {
		globalAlpha = alpha;
	}

	public void setTint(float red, float green, float blue) {
		tintRed = red;
		tintGreen = green;
		tintBlue = blue;
	}

	/** Turns by rotation degrees and scales around cx, cy everything drawn until reset. */
	public void setTransform(float cx, float cy, float rotation, float scaleX, float scaleY) {
		transformEnabled = true;
		transformX = cx;
		transformY = cy;
		transformRotation = rotation;
		transformScaleX = scaleX;
		transformScaleY = scaleY;
	}

	public void resetTransform() {
		setTransform(0, 0, 0, 1, 1);
		transformEnabled = false;
	}

	public Rect getClip() {
		return new Rect(clip);
	}

	public void setClip(int x, int y, int w, int h) {
		clip.set(x, y, x + w, y + h);
	}

	public void restoreClip(Rect r) {
		clip.set(r);
	}

	public void fillRect(float x, float y, float w, float h) {
	}

	public void drawRect(float x, float y, float w, float h) {
	}

	/** Text at x, y; anchor bits 0x10 centre, 8 right, 0x20 middle, 2 bottom. */
	public void drawString(String text, float x, float y, int anchor) {
	}

	public void drawTextBox(String text, int x, int y, int align, int w, int h, int a, int b,
			CellList icons) {
	}

	/** The part srcX, srcY, srcW, srcH of the image into x, y, w, h. */
	public void drawImage(Frame image, float x, float y, float w, float h, int anchor,
			float srcX, float srcY, float srcW, float srcH) {
	}

	public void setPerspective(boolean onlyTransformation, float near, float far, float fieldOfView) {
	}

	public void lookAt(float eyeX, float eyeY, float eyeZ, float atX, float atY, float atZ,
			float upX, float upY, float upZ) {
	}

	public void clearLights() {
	}

	public void addLight(float x, float y, float z, float angle, float a, float b, float c) {
	}

	public void endFrame() {
	}

	/** Starts a fill in colour rgb; end puts the alpha back. */
	public void begin(int rgb) {
		setColor(rgb);
	}

	public void end() {
		resetAlpha();
	}

	/** Width of the text wrapped to width w. */
	public int wrapWidth(String text, int w, float maxHeight, int a, int b) {
		return Math.min(measureWidth(text), w);
	}

	public int wrapHeight(String text, int w, float maxHeight, int a, int b) {
		return measureText(text, w, maxHeight, a, b);
	}

	/** 3D state: depth testing, texture filter and the colour meshes are multiplied by. */
	public boolean depthTest;
	private int filter;
	public float colorRed = 1, colorGreen = 1, colorBlue = 1;
	/** Logical height; 3D y counts up from the bottom. */
	public int height;

	public void setDepthTest(boolean on) {
		depthTest = on;
	}

	public int getFilter() {
		return filter;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}

	public void setColor(float red, float green, float blue) {
		colorRed = red;
		colorGreen = green;
		colorBlue = blue;
	}

	public void resetColor() {
		setColor(1, 1, 1);
	}

	public void resetLights() {
		clearLights();
	}

	/** A point light at x, y, z: ambient, diffuse and specular colours, reach. */
	public void setLight(float x, float y, float z, float ar, float ag, float ab, float dr, float dg,
			float db, float sr, float sg, float sb, float range) {
	}

	/** One mesh with its world transform, textures and shader. */
	public void drawMesh(com.game.engine.MeshObject mesh) {
	}
}
