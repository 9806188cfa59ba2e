package com.evvolia.bloodyisland.page.pages.menu;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.util.DrawHook;
import com.app.util.MiscUtil;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.game.menu.image.GlobalImageMenu;

/**
 * A box of the top bar showing one number; animateTo counts it up (or down) to a new value over
 * COUNT_FRAMES frames. A tap goes to the bar's ButtonListener. refresh sets the draw hook it is
 * drawn through.
 */
class ValueButton extends Button implements ClickListener {
	private static final int COUNT_FRAMES = 30;

	private final ButtonListener listener;
	private long value;
	private long shown;
	private long from;
	private int frame = COUNT_FRAMES;
	private DrawHook hook;

	ValueButton(int x, int y, int w, int h, ButtonListener listener) {
		super(x, y, w, h);
		this.listener = listener;
		addImage(GlobalImageMenu.mainMenuImages[15], 0, 0, 24, h, 0, 255);
		addImage(GlobalImageMenu.mainMenuImages[16], 24, 0, w - 46, h, 0, 255);
		addImage(GlobalImageMenu.mainMenuImages[17], w - 22, 0, 22, h, 0, 255);
		if (listener != null) {
			setListener(this);
			setPressScale(1, 1.1f);
		}
	}

	public void setValue(long value) {
		this.value = value;
		shown = value;
		frame = COUNT_FRAMES;
	}

	public void animateTo(long value) {
		from = shown;
		this.value = value;
		frame = 0;
	}

	public void refresh(DrawHook hook) {
		this.hook = hook;
	}

	@Override
	public synchronized int update() {
		if (frame < COUNT_FRAMES) {
			frame++;
			shown = from + (value - from) * frame / COUNT_FRAMES;
		}
		return super.update();
	}

	/** The text drawn for the value. */
	protected String format(long value) {
		return MiscUtil.formatWithCommas(value);
	}

	@Override
	public synchronized void drawContent(Canvas c) {
		if (hook != null)
			hook.begin(c);
		super.drawContent(c);
		Bounds b = getBounds();
		c.setColor(0xFFFFFF);
		c.setFontSize(30);
		c.drawString(format(shown), b.x + b.width / 2, b.y + b.height / 2, 0x30);
		if (hook != null)
			hook.end(c);
	}

	@Override
	public void onClick(Button button) {
		listener.onButtonClicked(this);
	}
}
