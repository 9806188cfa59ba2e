package com.app.util.widget;

import com.app.sprite.InputEvent;

/**
 * A widget that rows and cells of scrolling lists are made of: a button that can be made
 * untouchable, and that drops a press once its list starts scrolling (setScrolling).
 */
public class TouchItem extends Widget {
	private boolean touchable = true;
	private boolean scrolling;

	public TouchItem(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	/** While the list scrolls, a press on the item is cancelled and new ones are not taken. */
	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
		if (scrolling)
			cancelPress();
	}

	/** 1 while pressed, 0 otherwise. */
	public int getState() {
		return isPressed() && !scrolling ? 1 : 0;
	}

	public com.app.sprite.Entity findChildById(int id) {
		return findChild(id);
	}

	@Override
	public int onTouch(InputEvent e) {
		if (!touchable || scrolling)
			return handleInput(e);
		return super.onTouch(e);
	}

	@Override
	protected void notifyClick(ClickListener l) {
		l.onClick(this);
	}
}
