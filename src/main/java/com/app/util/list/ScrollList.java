package com.app.util.list;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.app.util.Renderer;
import com.app.util.widget.TouchItem;
import java.util.ArrayList;

/**
 * A list of equal cells, a given number of columns wide, that scrolls vertically when dragged and
 * clips its items to its bounds (direction 2: one row that scrolls horizontally). Cells are placed inside the padding, itemWidth x itemHeight each,
 * with the spacing between them. A drag longer than a few pixels tells the TouchItem cells that the
 * list scrolls, so their press is dropped instead of clicking.
 */
public class ScrollList extends Entity {
	private static final int DRAG_SLOP = 10;

	private final ArrayList<Entity> items = new ArrayList<>();
	private int itemWidth, itemHeight;
	private int padLeft, padTop, padRight, padBottom;
	private int gapX, gapY;
	private int columns = 1;
	private final boolean horizontal;
	private float scroll;
	private int downPos = -1;
	private float downScroll;
	private boolean dragging;
	private Renderer clipArea;
	private Frame[] barFrames;
	private int barX, barY, barW, barH, barFirst;

	public ScrollList(int x, int y, int w, int h, int direction) {
		super(x, y, w, h);
		setScrollable(true);
		horizontal = direction == 2;
	}

	public void setItemSize(int w, int h) {
		itemWidth = w;
		itemHeight = h;
	}

	public void setPadding(int left, int top, int right, int bottom) {
		padLeft = left;
		padTop = top;
		padRight = right;
		padBottom = bottom;
	}

	public void setMargins(int left, int top, int right, int bottom) {
		setPadding(left, top, right, bottom);
	}

	public void setSpacing(int x, int y) {
		gapX = x;
		gapY = y;
	}

	public void setGap(int x, int y) {
		setSpacing(x, y);
	}

	/** Scroll mode, number of columns and scroll speed; only the columns change the layout. */
	public void setColumns(int mode, int columns, int speed) {
		this.columns = Math.max(1, columns);
	}

	public void setScrollOptions(int mode, int columns, int speed) {
		setColumns(mode, columns, speed);
	}

	/** The scroll bar: frames[first] is the track, frames[first + 1] the thumb. */
	public void addScrollBar(int mode, int x, int y, int w, int h, Frame[] frames, int first, int count) {
		barFrames = frames;
		barX = x;
		barY = y;
		barW = w;
		barH = h;
		barFirst = first;
	}

	public void setScrollBar(int mode, int x, int y, int w, int h, Frame[] frames, int first, int count) {
		addScrollBar(mode, x, y, w, h, frames, first, count);
	}

	/** Drawing of the items goes through this scope (null for none). */
	public void setClipArea(Renderer clipArea) {
		this.clipArea = clipArea;
	}

	public void addItem(Entity item) {
		items.add(item);
		addChild(item);
		placeItems();
	}

	public void removeAllItems() {
		for (Entity e : items)
			e.dispose();
		items.clear();
		scrollTo(0f);
	}

	public int getCount() {
		return items.size();
	}

	public Entity getItem(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	/** Empties the list, to be filled again (as removeAllItems). */
	public void rebuild() {
		removeAllItems();
	}

	/** Places the items in their cells again. */
	private void placeItems() {
		int s = (int) scroll;
		for (int i = 0; i < items.size(); i++) {
			Entity e = items.get(i);
			if (horizontal)
				e.setBounds(getItemOffset(i) - s, padTop, itemWidth, itemHeight);
			else
				e.setBounds(padLeft + (i % columns) * (itemWidth + gapX), getItemOffset(i) - s, itemWidth, itemHeight);
		}
	}

	/** The start of item index along the scroll direction, from the list's top (left). */
	public int getItemOffset(int index) {
		if (horizontal)
			return padLeft + index * (itemWidth + gapX);
		return padTop + (index / columns) * (itemHeight + gapY);
	}

	/** How far the list can scroll: the length of the items past the visible length. */
	public int getMaxScroll() {
		int lines = horizontal ? items.size() : (items.size() + columns - 1) / columns;
		int content = horizontal ? padLeft + padRight + lines * itemWidth + Math.max(0, lines - 1) * gapX
				: padTop + padBottom + lines * itemHeight + Math.max(0, lines - 1) * gapY;
		return Math.max(0, content - (horizontal ? getWidth() : getHeight()));
	}

	/** Scrolls so that offset (from the list's top or left) is at the start, kept within the range. */
	public void scrollTo(float offset) {
		scroll = Math.max(0, Math.min(offset, getMaxScroll()));
		placeItems();
	}

	public float getScroll() {
		return scroll;
	}

	@Override
	public int onTouch(InputEvent e) {
		if (e.type == 0) {
			if (!contains(e))
				return -1;
			downPos = horizontal ? e.x : e.y;
			downScroll = scroll;
			dragging = false;
			return handleInput(e);
		}
		if (downPos < 0)
			return -1;
		int moved = (horizontal ? e.x : e.y) - downPos;
		if (e.type == 2 && !dragging && Math.abs(moved) > DRAG_SLOP) {
			dragging = true;
			setItemsScrolling(true);
		}
		if (dragging)
			scrollTo(downScroll - moved);
		int r = dragging ? 0 : handleInput(e);
		if (e.type == 1) {
			downPos = -1;
			if (dragging)
				setItemsScrolling(false);
			dragging = false;
		}
		return r == -1 ? 0 : r;
	}

	private void setItemsScrolling(boolean on) {
		for (Entity item : items)
			if (item instanceof TouchItem)
				((TouchItem) item).setScrolling(on);
	}

	@Override
	public void draw(Canvas c) {
		if (clipArea != null)
			clipArea.beginClip(c);
		super.draw(c);
		if (clipArea != null)
			clipArea.endClip(c);
		int max = getMaxScroll();
		if (barFrames != null && max > 0 && barFrames.length > barFirst + 1) {
			Bounds b = getBounds();
			int len = horizontal ? barW : barH, view = horizontal ? getWidth() : getHeight();
			int thumb = Math.max(horizontal ? barH : barW, len * view / (view + max));
			int at = (int) ((len - thumb) * scroll / max);
			c.drawImage(barFrames[barFirst], b.x + barX, b.y + barY, barW, barH, 0, 0, 0, 9999, 9999);
			if (horizontal)
				c.drawImage(barFrames[barFirst + 1], b.x + barX + at, b.y + barY, thumb, barH, 0, 0, 0, 9999, 9999);
			else
				c.drawImage(barFrames[barFirst + 1], b.x + barX, b.y + barY + at, barW, thumb, 0, 0, 0, 9999, 9999);
		}
	}

	@Override
	public void dispose() {
		items.clear();
		clipArea = null;
		super.dispose();
	}
}
