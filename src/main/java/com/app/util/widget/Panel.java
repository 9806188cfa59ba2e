package com.app.util.widget;

import com.app.sprite.Entity;
import com.app.sprite.InputEvent;

/**
 * A container widget: windows and pages put their widgets in it. Touches go through handleTouch,
 * which subclasses override; its listener hears it as a Panel.
 */
public class Panel extends Widget {
	public Panel() {
	}

	public Panel(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	public Entity findChildById(int id) {
		return findChild(id);
	}

	@Override
	public int onTouch(InputEvent e) {
		return handleTouch(e);
	}

	/** Children first, then the panel's own click; -1 when not consumed. */
	public int handleTouch(InputEvent e) {
		return super.onTouch(e);
	}

	/** Back key: -1 when not handled. */
	public int handleBack() {
		return -1;
	}

	@Override
	protected void notifyClick(ClickListener l) {
		l.onClick(this);
	}

	public boolean hitTest(InputEvent e) {
		return contains(e);
	}

	/** What the panel reports once its wait is over; -1 for nothing (as getState). */
	public int checkTimeout() {
		return getState();
	}
}
