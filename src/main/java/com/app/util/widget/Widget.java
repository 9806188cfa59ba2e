package com.app.util.widget;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.AnimatedWidget;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.app.sprite.TimerListener;
import com.app.sprite.TimerSprite;
import com.app.util.DrawHook;
import java.util.ArrayList;

/**
 * Base of the widget kit: an Entity showing images and texts, placed relative to its top left.
 * With a listener set it is a button: a press then a release inside it (bounds plus touch margin)
 * clicks it once, and it shows the press scaled while held. Without one it leaves touches to others.
 */
public class Widget extends AnimatedWidget {
	/** An image (frame set) or a text drawn by the widget. */
	static class Part {
		Frame frame;
		String text;
		boolean wrap;
		int x, y, w, h, anchor, alpha = 255, color, size;
		DrawHook hook;
	}

	private final ArrayList<Part> parts = new ArrayList<>();
	private ClickListener listener;
	private boolean pressed;
	private int pressMode;
	private float pressScale = 1;
	private int marginLeft, marginTop, marginRight, marginBottom;

	public Widget() {
	}

	public Widget(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	/** Adds an image or text; its index counts from 1, so 0 stands for none. */
	private int add(Part p) {
		parts.add(p);
		return parts.size();
	}

	/** An image over the whole widget; returns its index. */
	public int addImage(Frame frame, int anchor, int alpha) {
		return addImage(frame, 0, 0, getWidth(), getHeight(), anchor, alpha);
	}

	/** An image at x, y (from the widget's top left) sized w, h; returns its index. */
	public int addImage(Frame frame, int x, int y, int w, int h, int anchor, int alpha) {
		Part p = new Part();
		p.frame = frame;
		p.x = x;
		p.y = y;
		p.w = w;
		p.h = h;
		p.anchor = anchor;
		p.alpha = alpha;
		return add(p);
	}

	public int addImageAt(Frame frame, int x, int y, int w, int h, int anchor, int alpha) {
		return addImage(frame, x, y, w, h, anchor, alpha);
	}

	public int addPart(Frame frame, int x, int y, int w, int h, int anchor, int alpha) {
		return addImage(frame, x, y, w, h, anchor, alpha);
	}

	public int addImageRegion(Frame frame, int x, int y, int w, int h, int anchor, int alpha) {
		return addImage(frame, x, y, w, h, anchor, alpha);
	}

	public int setImageRegion(Frame frame, int x, int y, int w, int h, int anchor, int alpha) {
		return addImage(frame, x, y, w, h, anchor, alpha);
	}

	/** The first image over the whole widget, replaced if there is one; returns its index. */
	public int setImage(Frame frame, int anchor, int alpha) {
		for (int i = 0; i < parts.size(); i++) {
			Part p = parts.get(i);
			if (p != null && p.frame != null) {
				setImage(i + 1, frame, alpha);
				p.anchor = anchor;
				return i + 1;
			}
		}
		return addImage(frame, anchor, alpha);
	}

	/** Replaces the frame and alpha of image index. */
	public void setImage(int index, Frame frame, int alpha) {
		Part p = parts.get(index - 1);
		p.frame = frame;
		p.alpha = alpha;
	}

	public void replaceImage(int index, Frame frame, int alpha) {
		setImage(index, frame, alpha);
	}

	/** The first image's frame, or null. */
	public Frame getFrame() {
		for (Part p : parts)
			if (p != null && p.frame != null)
				return p.frame;
		return null;
	}

	/** Text at x, y (from the widget's top left); returns its index. */
	public int addText(String text, int x, int y, int anchor, int color, int size) {
		return addText(text, x, y, 0, 0, anchor, color, size);
	}

	/** Text placed by anchor in the box x, y, w, h; returns its index. */
	public int addText(String text, int x, int y, int w, int h, int anchor, int color, int size) {
		Part p = new Part();
		p.text = text;
		p.x = x;
		p.y = y;
		p.w = w;
		p.h = h;
		p.anchor = anchor;
		p.color = color;
		p.size = size;
		return add(p);
	}

	/** Text wrapped to the box x, y, w, h; returns its index. */
	public int addWrappedText(String text, int x, int y, int w, int h, int anchor, int color, int size) {
		int i = addText(text, x, y, w, h, anchor, color, size);
		parts.get(i - 1).wrap = true;
		return i;
	}

	public int addLabel(String text, int x, int y, int anchor, int color, int size) {
		return addText(text, x, y, anchor, color, size);
	}

	public int setLabel(String text, int x, int y, int anchor, int color, int size) {
		return addText(text, x, y, anchor, color, size);
	}

	/** The text, replacing the first one if there is one. */
	public int setText(String text, int x, int y, int anchor, int color, int size) {
		return setText(text, x, y, 0, 0, anchor, color, size);
	}

	public int setText(String text, int x, int y, int w, int h, int anchor, int color, int size) {
		for (int i = 0; i < parts.size(); i++)
			if (parts.get(i) != null && parts.get(i).text != null)
				parts.set(i, null);
		return addText(text, x, y, w, h, anchor, color, size);
	}

	/** Takes image or text index away; the other indices stay. */
	public void removeImage(int index) {
		parts.set(index - 1, null);
	}

	public void removeText(int index) {
		removeImage(index);
	}

	/** Clicks go to listener (null for none); a ButtonListener is one too. */
	public void setListener(ClickListener listener) {
		this.listener = listener;
	}

	public void setClickListener(ClickListener listener) {
		setListener(listener);
	}

	public void setOnClickListener(ClickListener listener) {
		setListener(listener);
	}

	public void setButtonListener(ClickListener listener) {
		setListener(listener);
	}

	/** Calls the listener's form for this class; subclasses pass themselves as their own type. */
	protected void notifyClick(ClickListener l) {
		l.onClick(this);
	}

	/** While pressed the widget is drawn scaled by scale around its centre; mode 0 is none. */
	public void setPressScale(int mode, float scale) {
		pressMode = mode;
		pressScale = scale;
	}

	public void setPressEffect(int mode, float scale) {
		setPressScale(mode, scale);
	}

	public void setTouchScale(int mode, float scale) {
		setPressScale(mode, scale);
	}

	public void setTouchEffect(int mode, float scale) {
		setPressScale(mode, scale);
	}

	public void setPulse(int mode, float scale) {
		setPressScale(mode, scale);
	}

	/** Moves the edges of the touch area: left, top, right, bottom (negative is up or left). */
	public void setTouchMargin(int left, int top, int right, int bottom) {
		marginLeft = left;
		marginTop = top;
		marginRight = right;
		marginBottom = bottom;
	}

	public void setTouchPadding(int left, int top, int right, int bottom) {
		setTouchMargin(left, top, right, bottom);
	}

	public void setTouchBounds(int left, int top, int right, int bottom) {
		setTouchMargin(left, top, right, bottom);
	}

	public void setHitArea(int left, int top, int right, int bottom) {
		setTouchMargin(left, top, right, bottom);
	}

	/** True between a press inside and its release. */
	public boolean isPressed() {
		return pressed;
	}

	/** Ends a press without a click, as a move off the widget does. */
	protected void cancelPress() {
		if (!pressed)
			return;
		pressed = false;
		if (stateListener != null)
			stateListener.onButtonState(this, false, 1);
	}

	private boolean hit(InputEvent e) {
		Bounds b = getBounds();
		return e.x >= b.x + marginLeft && e.y >= b.y + marginTop
				&& e.x < b.x + b.width + marginRight && e.y < b.y + b.height + marginBottom;
	}

	/** Children first; then, with a listener, down inside presses, up inside clicks. */
	@Override
	public int onTouch(InputEvent e) {
		int r = super.onTouch(e);
		if (r != -1 || listener == null || !isVisible())
			return r;
		boolean inside = hit(e);
		if (e.type == 0) {
			pressed = inside;
			if (inside && stateListener != null)
				stateListener.onButtonState(this, true, 0);
			return inside ? 0 : -1;
		}
		if (!pressed)
			return -1;
		if (e.type == 1) {
			pressed = false;
			if (stateListener != null)
				stateListener.onButtonState(this, inside, 1);
			if (inside)
				notifyClick(listener);
		} else if (e.type == 2 && !inside) {
			cancelPress();
		}
		return 0;
	}

	@Override
	public synchronized void draw(Canvas c) {
		if (!pressed || pressMode == 0 || pressScale == 1) {
			super.draw(c);
			return;
		}
		boolean was = c.transformEnabled;
		float x = c.transformX, y = c.transformY, r = c.transformRotation;
		float sx = c.transformScaleX, sy = c.transformScaleY;
		Bounds b = getBounds();
		c.setTransform(b.x + b.width / 2f, b.y + b.height / 2f, 0, pressScale, pressScale);
		super.draw(c);
		if (was)
			c.setTransform(x, y, r, sx, sy);
		else
			c.resetTransform();
	}

	/** The images and texts, in the order added. */
	@Override
	public synchronized void drawContent(Canvas c) {
		Bounds b = getBounds();
		for (Part p : parts.toArray(new Part[0])) {
			if (p == null)
				continue;
			if (p.hook != null)
				p.hook.begin(c);
			if (p.frame != null) {
				c.setAlpha(p.alpha);
				c.drawImage(p.frame, b.x + p.x, b.y + p.y, p.w, p.h, p.anchor, 0, 0, 1e8f, 1e8f);
				c.resetAlpha();
			} else if (p.wrap) {
				c.setColor(p.color);
				c.setFontSize(p.size);
				c.drawTextBox(p.text, b.x + p.x, b.y + p.y, p.anchor, p.w, p.h, 0, 0, null);
			} else {
				int x = b.x + p.x + ((p.anchor & 0x10) != 0 ? p.w / 2 : (p.anchor & 8) != 0 ? p.w : 0);
				int y = b.y + p.y + ((p.anchor & 0x20) != 0 ? p.h / 2 : (p.anchor & 2) != 0 ? p.h : 0);
				c.setColor(p.color);
				c.setFontSize(p.size);
				c.drawString(p.text, x, y, p.anchor);
			}
			if (p.hook != null)
				p.hook.end(c);
		}
	}

	/** Hook of windows for the back key: -1 when not handled. */
	public int onBackPressed() {
		return -1;
	}

	public void destroy() {
		dispose();
	}

	public void release() {
		dispose();
	}

	/** An image or text drawn inside the draw hook's scope. */
	protected int hooked(int index, DrawHook hook) {
		parts.get(index - 1).hook = hook;
		return index;
	}

	public int addImage(Frame frame, int anchor, int alpha, DrawHook hook) {
		return hooked(addImage(frame, anchor, alpha), hook);
	}

	public int addImage(Frame frame, int x, int y, int w, int h, int anchor, int alpha, DrawHook hook) {
		return hooked(addImage(frame, x, y, w, h, anchor, alpha), hook);
	}

	public int addImagePart(Frame frame, int x, int y, int w, int h, int anchor, int alpha, DrawHook hook) {
		return addImage(frame, x, y, w, h, anchor, alpha, hook);
	}

	public int setImage(Frame frame, int anchor, int alpha, DrawHook hook) {
		return hooked(setImage(frame, anchor, alpha), hook);
	}

	public void setTag(int tag) {
		setId(tag);
	}

	public int getTag() {
		return getId();
	}

	/** How a parent draws a widget: paint, which draws it; windows override paint. */
	@Override
	public void render(Canvas c) {
		paint(c);
	}

	public void paint(Canvas c) {
		draw(c);
	}

	/** Once a frame: tick, whose base runs the animations and the children. */
	@Override
	public synchronized int update() {
		return tick();
	}

	public synchronized int tick() {
		return super.update();
	}

	/** An effect shown over the widget's children. */
	public void addEffect(Entity effect) {
		addChild(effect);
	}

	public TimerSprite addTimer(long ms, int tag, TimerListener listener) {
		return startTimer(ms, tag, listener);
	}

	/** Slides in vertically from y = from to y = to (mode 2 decelerates). */
	public void setSlideEffect(int mode, int from, int to) {
		setTranslation(0, 10, mode, 0, 0, getX(), from, getX(), to);
	}

	/** Opens scaled from scale down to its size. */
	public void setScaleEffect(int mode, float scale) {
		setScale(0, 10, mode, 0, 0, scale, scale, 1, 1);
	}

	public void close() {
		release();
	}

	/** Fills the widget's bounds with rgb at alpha under its images (the style is not used). */
	public void setFill(int rgb, int alpha, int style) {
		setColors(rgb, alpha);
	}

	/** The widget's rectangle on the screen, worked out again (as getBounds). */
	public Bounds computeBounds() {
		return getBounds();
	}

	/** Told of presses (state 0, true) and of their end (state 1, true when released inside). */
	private com.gui.core.widget.ButtonStateListener stateListener;

	public void setStateListener(com.gui.core.widget.ButtonStateListener listener) {
		stateListener = listener;
	}

	/** Slides the widget in along x, from x from to x to, by easing mode. */
	public void startMotion(int mode, int from, int to) {
		setTranslation(0, 10, mode, 0, 0, from, getY(), to, getY());
	}
}
