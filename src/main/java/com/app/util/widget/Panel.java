package com.app.util.widget;

import com.app.graphics.Frame;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.app.util.DrawHook;

/**
 * A container widget: windows and pages put their widgets in it. Touches go through handleTouch,
 * which subclasses override; its listener hears it as a Panel.
 */
public class Panel extends Widget {
	private int hookedTextIndex;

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

	/** The back key reaches a panel as handleBack. */
	@Override
	public int onBackPressed() {
		return handleBack();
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

	/**
	 * The panel's text, wrapped to the box x, y, w, h and drawn inside the hook's scope; it replaces
	 * the text an earlier call set.
	 */
	public int setText(String text, int x, int y, int w, int h, int anchor, int color, int size, DrawHook hook) {
		if (hookedTextIndex > 0)
			removeText(hookedTextIndex);
		hookedTextIndex = hooked(addWrappedText(text, x, y, w, h, anchor, color, size), hook);
		return hookedTextIndex;
	}

	public int setHostImage(Frame frame, int anchor, int alpha, DrawHook hook) {
		return setImage(frame, anchor, alpha, hook);
	}

	/**
	 * A number in the digit images at x, y over the panel (see Button.setNumberImage); size packs
	 * the digit width and height (ImageSizes.packSize), the digits are drawn that high.
	 */
	public void setNumber(int mode, long value, Frame[] digits, Frame prefix, Frame suffix, int first, int x, int y,
			int flags, int size, int spacing, int gap, int last) {
		if (digits[0].textureId == -1)
			digits[0].load();
		int scale = digits[0].height > 0 ? (int) ((size & 0xffff) * 100 / digits[0].height) : 100;
		Button number = new Button(0, 0, getWidth(), getHeight());
		number.setNumberImage(mode, value, digits, prefix, suffix, first, x, y, flags, scale, spacing, gap, last);
		addChild(number);
	}
}
