package com.gui.util;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;

/**
 * A track of stepCount steps (0 to stepCount - 1) from its left to its right edge, with a thumb on
 * the current step. A press or a drag inside the bounds plus the touch margin moves the thumb to
 * the nearest step; each change of step is told to the listener.
 */
public class Slider extends Entity {
	private Frame track, thumb;
	private int thumbX, thumbY, thumbW, thumbH;
	private int offsetX, offsetY;
	private int marginLeft, marginTop, marginRight, marginBottom;
	private int stepCount = 2;
	private int value;
	private boolean dragging;
	private SliderListener listener;

	public Slider(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	/**
	 * The track image and the thumb image; the thumb's box is x, y from its step point, w by h
	 * (0 takes the frame's own size).
	 */
	public void setImages(Frame track, Frame thumb, int x, int y, int w, int h) {
		this.track = track;
		this.thumb = thumb;
		thumbX = x;
		thumbY = y;
		thumbW = w;
		thumbH = h;
	}

	/** Moves the edges of the touch area: left, top, right, bottom (negative is up or left). */
	public void setTouchMargin(int left, int top, int right, int bottom) {
		marginLeft = left;
		marginTop = top;
		marginRight = right;
		marginBottom = bottom;
	}

	/** Shifts the thumb from its step point. */
	public void setOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	public void setStepCount(int count) {
		stepCount = count;
		setValue(value);
	}

	/** Puts the thumb on step value (clamped), without telling the listener. */
	public void setValue(int value) {
		this.value = Math.max(0, Math.min(stepCount - 1, value));
	}

	public int getValue() {
		return value;
	}

	public void setListener(SliderListener listener) {
		this.listener = listener;
	}

	private int stepX(int step) {
		return stepCount < 2 ? 0 : getWidth() * step / (stepCount - 1);
	}

	@Override
	public int onTouch(InputEvent e) {
		Bounds b = getBounds();
		boolean inside = e.x >= b.x + marginLeft && e.y >= b.y + marginTop
				&& e.x < b.x + b.width + marginRight && e.y < b.y + b.height + marginBottom;
		if (e.type == 0)
			dragging = inside;
		if (!dragging || !isVisible())
			return -1;
		if (e.type == 1)
			dragging = false;
		int step = stepCount < 2 ? 0 : Math.round((e.x - b.x) * (stepCount - 1) / (float) b.width);
		step = Math.max(0, Math.min(stepCount - 1, step));
		if (step != value) {
			value = step;
			if (listener != null)
				listener.onValueChanged(this, value);
		}
		return 0;
	}

	@Override
	public void draw(Canvas c) {
		Bounds b = getBounds();
		if (track != null)
			c.drawImage(track, b.x, b.y, b.width, b.height, 0, 0, 0, 1e8f, 1e8f);
		if (thumb != null)
			c.drawImage(thumb, b.x + stepX(value) + thumbX + offsetX, b.y + thumbY + offsetY,
					thumbW != 0 ? thumbW : thumb.width, thumbH != 0 ? thumbH : thumb.height, 0, 0, 0, 1e8f, 1e8f);
		super.draw(c);
	}
}
