package com.app.util.widget;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.CellList;
import com.app.util.DrawHook;

/**
 * Text wrapped to its box, in colour and font size, with the line spacing given; icons in the
 * text come from the cell list. Drawn inside the draw hook's scope when one is set.
 */
public class TextBox extends Widget {
	private final String text;
	private final int spacing, color, size;
	private final CellList cells;
	private DrawHook hook;

	public TextBox(String text, int x, int y, int w, int h, int spacing, int color, int size, CellList cells) {
		super(x, y, w, h);
		this.text = text;
		this.spacing = spacing;
		this.color = color;
		this.size = size;
		this.cells = cells;
	}

	public void setHook(DrawHook hook) {
		this.hook = hook;
	}

	public void setScene(DrawHook hook) {
		setHook(hook);
	}

	@Override
	public synchronized void drawContent(Canvas c) {
		if (hook != null)
			hook.begin(c);
		Bounds b = getBounds();
		c.setColor(color);
		c.setFontSize(size);
		c.drawTextBox(text, b.x, b.y, 0, b.width, b.height, spacing, 0, cells);
		if (hook != null)
			hook.end(c);
	}
}
