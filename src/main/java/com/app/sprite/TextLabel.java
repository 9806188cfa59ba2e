package com.app.sprite;

import com.app.graphics.Canvas;

public class TextLabel extends ButtonBar {

	/**
	 * Creates label control and assigns values to text, location, flags
	 * and font index
	 */
	public TextLabel(float x, float y, float w, float h, String text,
			int flags, int color, int index) {
		initButton(x, y, w, h, text, flags, color, index);
	}

	/** Draw the text aligned inside the label bounds */
	@Override
	public synchronized void drawContent(Canvas gc) {
		if (isVisible()) {
			super.drawContent(gc);
			int oldFont = gc.getFont();
			gc.setFont(fontId);
			Bounds r = getBounds();
			// The alignment bits move the anchor point and are also passed to drawString. The
			// flags add up: 0x10 together with 8 on width 100 moves hpos by 150.
			int hpos = r.x, vpos = r.y;
            // 0x10 - center, 8 - right, 0x20 - middle, 2 - bottom
            if ((align & 0x10) == 0x10) {
            	hpos += r.width / 2;
            }
            if ((align & 8) == 8) {
            	hpos += r.width;
            }
            if ((align & 0x20) == 0x20) {
            	vpos += r.height / 2;
            }
            if ((align & 2) == 2) {
            	vpos += r.height;
            }
			gc.setColor(color);
			gc.drawString(text, hpos, vpos, align);
			gc.setFont(oldFont);
		}
	}
	

	/** Text, box, anchor flags, colour and font size; the icon cells are not drawn by a label. */
	public TextLabel(String text, int x, int y, int w, int h, int flags, int color, int size, CellList cells) {
		this(x, y, w, h, text, flags, color, size);
	}

	private com.app.util.DrawHook hook;

	/** The label is drawn inside the hook's scope. */
	public void setScene(com.app.util.DrawHook hook) {
		this.hook = hook;
	}

	public void setTag(int tag) {
		setId(tag);
	}

	@Override
	public void render(Canvas c) {
		if (hook != null)
			hook.begin(c);
		super.render(c);
		if (hook != null)
			hook.end(c);
	}

	/** Text at x, y placed by the anchor flags, with its colour and font size. */
	public TextLabel(String text, int x, int y, int flags, int color, int size) {
		this(x, y, 0, 0, text, flags, color, size);
	}

	public TextLabel(String text, int x, int y, int w, int h, int flags, int color, int size) {
		this(x, y, w, h, text, flags, color, size);
	}
}
