package com.app.util.widget;

/** A widget that is clicked: images and texts with a listener (see Widget). */
public class Button extends Widget {
	public Button() {
	}

	public Button(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	@Override
	protected void notifyClick(ClickListener l) {
		l.onClick(this);
	}

	/** The press effect under the main menu's name (as setPressScale). */
	public void setAnimation(int mode, float scale) {
		setPressScale(mode, scale);
	}

	/** The press effect set with setAnimation is on from here (it needs nothing more). */
	public void start() {
	}

	/** Slides in to its place: mode 3 vertically from y = from, else horizontally from x = from. */
	public void setMotion(int mode, int from, int to) {
		if (mode == 3)
			setTranslation(0, 10, 2, 0, 0, getX(), from, getX(), to);
		else
			setTranslation(0, 10, 2, 0, 0, from, getY(), to, getY());
	}

	/** A text label under the main menu's name (as addText). */
	public int addImage(String text, int x, int y, int anchor, int color, int size) {
		return addText(text, x, y, anchor, color, size);
	}

	/** Takes away image index (a badge). */
	public void removeEffect(int index) {
		removeImage(index);
	}

	/** What animates badge index: the button itself, which emit sets going. */
	public Button getEmitter(int index) {
		return this;
	}

	/** A rotation (as setRotation). */
	public void emit(int progress, int duration, int easing, int reverse, int loops, float start, float end) {
		setRotation(progress, duration, easing, reverse, loops, start, end);
	}

	/** A tint (as setColor). */
	public void emit(int progress, int duration, int easing, int reverse, int loops, float startRed,
			float startGreen, float startBlue, float red, float green, float blue) {
		setColor(progress, duration, easing, reverse, loops, startRed, startGreen, startBlue, red, green, blue);
	}

	private com.app.graphics.Frame[] numberDigits;
	private com.app.graphics.Frame numberPrefix, numberSuffix;
	private long numberValue;
	private int numberX, numberY, numberFlags, numberScale, numberSpacing, numberGap;

	/**
	 * A number drawn with digit images at x, y (from the top left) over the button's images, between
	 * a prefix and a suffix image when both are given (gap px from the digits).
	 */
	public void setNumberImage(int mode, long value, com.app.graphics.Frame[] digits, com.app.graphics.Frame prefix,
			com.app.graphics.Frame suffix, int first, int x, int y, int flags, int scale, int spacing, int gap, int last) {
		numberDigits = digits;
		numberPrefix = prefix;
		numberSuffix = suffix;
		numberValue = value;
		numberX = x;
		numberY = y;
		numberFlags = flags;
		numberScale = scale;
		numberSpacing = spacing;
		numberGap = gap;
	}

	@Override
	public synchronized void drawContent(com.app.graphics.Canvas c) {
		super.drawContent(c);
		if (numberDigits == null)
			return;
		com.app.sprite.Bounds b = getBounds();
		if (numberPrefix != null && numberSuffix != null)
			com.app.util.NumberRenderer.drawNumberWithPrefixAndSuffix(c, numberValue, numberDigits, numberPrefix,
					numberSuffix, b.x + numberX, b.y + numberY, numberFlags, numberScale, numberSpacing, numberGap);
		else
			com.app.util.NumberRenderer.drawNumber(c, numberValue, numberDigits, b.x + numberX, b.y + numberY,
					numberFlags, numberScale, numberSpacing);
	}

	/** A text drawn inside the draw hook's scope. */
	public int addText(String text, int x, int y, int w, int h, int anchor, int color, int size,
			com.app.util.DrawHook hook) {
		return hooked(addText(text, x, y, w, h, anchor, color, size), hook);
	}

	/** Draws image index mirrored left to right. */
	public void mirror(int index) {
		hooked(index, new com.app.util.DrawHook() {
			public void begin(com.app.graphics.Canvas c) {
				c.beginFlipX();
			}

			public void end(com.app.graphics.Canvas c) {
				c.endFlipX();
			}
		});
	}

	/** A rotation under the mission window's name (as setRotation). */
	public void addMotion(int progress, int duration, int easing, int reverse, int loops, float start, float end) {
		setRotation(progress, duration, easing, reverse, loops, start, end);
	}

	/** A tint under the mission window's name (as setColor). */
	public void addEffect(int progress, int duration, int easing, int reverse, int loops, float startRed,
			float startGreen, float startBlue, float red, float green, float blue) {
		setColor(progress, duration, easing, reverse, loops, startRed, startGreen, startBlue, red, green, blue);
	}
}
