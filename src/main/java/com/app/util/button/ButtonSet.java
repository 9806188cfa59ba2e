package com.app.util.button;

import com.app.graphics.Frame;
import com.app.sprite.InputEvent;
import com.app.sprite.Rect2;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;

/**
 * A button made of images that are each a ButtonElement (handles from 1; 0 is none) and of texts.
 * Besides the click it tells a PushListener and a TouchListener of presses.
 */
public class ButtonSet extends Button {
	private final java.util.ArrayList<ButtonElement> elements = new java.util.ArrayList<>();
	private PushListener pushListener;
	private TouchListener touchListener;

	public ButtonSet(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	/** An image at x, y sized w, h; returns its handle. */
	@Override
	public int addImage(Frame frame, int x, int y, int w, int h, int anchor, int alpha) {
		ButtonElement e = new ButtonElement(frame, x, y, w, h, anchor, alpha);
		addChild(e);
		elements.add(e);
		return elements.size();
	}

	public int addTextBox(String text, int x, int y, int w, int h, int anchor, int color, int size) {
		return addWrappedText(text, x, y, w, h, anchor, color, size);
	}

	public void setImage(int handle, Frame frame) {
		getElement(handle).setImage(1, frame, 255);
	}

	/** The image of a handle, or null once removed. */
	public ButtonElement getElement(int handle) {
		return handle >= 1 && handle <= elements.size() ? elements.get(handle - 1) : null;
	}

	public ButtonElement getSprite(int handle) {
		return getElement(handle);
	}

	public void removeSprite(int handle) {
		ButtonElement e = getElement(handle);
		if (e != null) {
			e.dispose();
			elements.set(handle - 1, null);
		}
	}

	public Rect2 getSize() {
		return getRect();
	}

	/** Pulses the scale up to scale and back until stopPressEffect. */
	public void startPressEffect(int easing, float scale) {
		setScale(0, 10, easing, 1, -1, 1, 1, scale, scale);
	}

	public void stopPressEffect() {
		setScale(0, 1, 0, 0, 0, 1, 1, 1, 1);
	}

	public void setPushListener(PushListener listener) {
		pushListener = listener;
	}

	public void setTouchListener(TouchListener listener) {
		touchListener = listener;
	}

	@Override
	protected void notifyClick(ClickListener l) {
		if (l instanceof com.app.util.button.ClickListener)
			((com.app.util.button.ClickListener) l).onClick(this);
		else
			l.onClick(this);
	}

	@Override
	public int onTouch(InputEvent e) {
		boolean was = isPressed();
		int r = super.onTouch(e);
		if (!was && isPressed()) {
			if (pushListener != null)
				pushListener.onPush(this, true, 0);
			if (touchListener != null)
				touchListener.onPress(this);
		} else if (was && !isPressed()) {
			if (pushListener != null)
				pushListener.onPush(this, false, 1);
			if (touchListener != null) {
				if (e.type == 1)
					touchListener.onRelease(this);
				else
					touchListener.onCancel(this);
			}
		}
		return r;
	}
}
