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

	/** The whole image at x, y placed by anchor. */
	public void drawImage(Frame image, float x, float y, int anchor) {
		drawImage(image, x, y, image.width, image.height, anchor, 0, 0, 9999, 9999);
	}

	public void drawImageScaled(Frame image, float x, float y, float w, float h, int anchor,
			float srcX, float srcY, float srcW, float srcH) {
		drawImage(image, x, y, w, h, anchor, srcX, srcY, srcW, srcH);
	}

	public void drawFrame(Frame image, float x, float y, int anchor) {
		drawImage(image, x, y, anchor);
	}

	public void drawFrame(Frame image, float x, float y, float w, float h, int anchor,
			float srcX, float srcY, float srcW, float srcH) {
		drawImage(image, x, y, w, h, anchor, srcX, srcY, srcW, srcH);
	}

	/** Mirroring of the images drawn until the matching end call. */
	public boolean flipX, flipY;

	public void beginFlipX() {
		flipX = true;
	}

	public void endFlipX() {
		flipX = false;
	}

	public void beginFlipY() {
		flipY = true;
	}

	public void endFlipY() {
		flipY = false;
	}

	/** Colour and alpha back to opaque black. */
	public void resetPaint() {
		setColor(0);
		resetAlpha();
	}

	private final java.util.ArrayDeque<Rect> savedClips = new java.util.ArrayDeque<>();

	/** Saves the clip and sets this one; restore puts the saved one back. */
	public void setClip(float x, float y, float w, float h) {
		savedClips.push(getClip());
		setClip((int) x, (int) y, (int) w, (int) h);
	}

	public void restore() {
		if (!savedClips.isEmpty())
			restoreClip(savedClips.pop());
	}

	/** As setClip(x, y, w, h): saves the clip, restore puts it back. */
	public void clipRect(float x, float y, float w, float h) {
		setClip(x, y, w, h);
	}

	/** Stencil test and blend mode (GL constants), kept as state. */
	public boolean stencilEnabled;
	public int blendMode;

	public void setStencilEnabled(boolean on) {
		stencilEnabled = on;
	}

	public void setStencilFunc(int func, int ref, int mask) {
	}

	public void setStencilOp(int fail, int zFail, int zPass) {
	}

	public void setBlendMode(int mode) {
		blendMode = mode;
	}

	public void resetBlendMode() {
		blendMode = 0;
	}

	/** Turns the images drawn until resetRotation by angle degrees around their anchor. */
	public void setRotation(float angle) {
		transformRotation = angle;
	}

	public void resetRotation() {
		transformRotation = 0;
	}

	/** Text placed by anchor in a box w wide, at most maxHeight high. */
	public void drawString(String text, int x, int y, int anchor, int w, float maxHeight) {
		drawTextBox(text, x, y, anchor, w, (int) maxHeight, 0, 0, null);
	}

	/** The part srcX, srcY, srcW, srcH of the image at x, y in its own size. */
	public void drawImageRegion(Frame image, float x, float y, int anchor, float srcX, float srcY, float srcW, float srcH) {
		drawImage(image, x, y, srcW, srcH, anchor, srcX, srcY, srcW, srcH);
	}

	/** The part srcX, srcY, srcW, srcH of the image at x, y, at its own size. */
	public void drawImagePart(Frame image, float x, float y, int anchor, float srcX, float srcY, float srcW,
			float srcH) {
		drawImage(image, x, y, srcW, srcH, anchor, srcX, srcY, srcW, srcH);
	}

	/** No clip any more, as at the start. */
	public void resetClip() {
		clip.setEmpty();
	}

	/** The font size under the other name pages use. */
	public void setTextSize(int size) {
		setFontSize(size);
	}
}
