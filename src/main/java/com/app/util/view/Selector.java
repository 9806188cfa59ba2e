package com.app.util.view;

import com.app.sprite.Entity;
import com.app.sprite.InputEvent;

/**
 * A carousel over count items that wraps around: it shows three cells, the previous, the current
 * and the next item, set by the listener with setItem(0, 1, 2) each time the selection changes.
 * A horizontal swipe longer than a sixth of its width moves to the next (leftwards) or previous
 * item. The cells stand spacing px apart (the first margin).
 */
public class Selector extends Entity {
	private final int count;
	private final SelectorListener listener;
	private int current, previous;
	private int spacing;
	private final Entity[] cells = new Entity[3];
	private int downX = Integer.MIN_VALUE;

	public Selector(int x, int y, int w, int h, int count, int start, SelectorListener listener) {
		super(x, y, w, h);
		this.count = Math.max(1, count);
		this.listener = listener;
		current = previous = start;
		spacing = w;
	}

	/** Selects item index and tells the listener. */
	public void setSelection(int index) {
		previous = current;
		current = ((index % count) + count) % count;
		if (listener != null)
			listener.onItemSelected(this);
	}

	public void setMargin(int spacing, int height, int left, int top, int right, int bottom) {
		this.spacing = spacing;
	}

	public int getCurrent() {
		return current;
	}

	/** The item before the current one, wrapping around. */
	public int getPrevious() {
		return (current - 1 + count) % count;
	}

	public int getNext() {
		return (current + 1) % count;
	}

	/** The item the selection came from. */
	public int getLast() {
		return previous;
	}

	/** Cell 0 (previous), 1 (current) or 2 (next), replacing the one there. */
	public void setItem(int slot, Entity cell) {
		if (cells[slot] != null)
			cells[slot].dispose();
		cells[slot] = cell;
		cell.setBounds((slot - 1) * spacing, 0, cell.getWidth(), cell.getHeight());
		addChild(cell);
	}

	public Entity getItem(int slot) {
		return cells[slot];
	}

	@Override
	public int onTouch(InputEvent e) {
		if (e.type == 0) {
			if (!contains(e))
				return -1;
			downX = e.x;
			return 0;
		}
		if (downX == Integer.MIN_VALUE)
			return -1;
		if (e.type == 1) {
			int moved = e.x - downX;
			downX = Integer.MIN_VALUE;
			if (Math.abs(moved) > getWidth() / 6)
				setSelection(moved < 0 ? getNext() : getPrevious());
		}
		return 0;
	}
}
