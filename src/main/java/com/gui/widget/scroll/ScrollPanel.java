package com.gui.widget.scroll;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.app.sprite.Rect2;

/**
 * A panel whose children, placed freely, scroll up when it is dragged (scroll mode 1, vertical),
 * from 0 to the scroll limit, clipped to its bounds; a scroll bar shows where the view is. A drag
 * longer than a few pixels scrolls instead of reaching the children.
 */
public class ScrollPanel extends Entity {
	private static final int DRAG_SLOP = 10;

	private int mode;
	private boolean enabled;
	private float limit;
	private float scroll;
	private int downY = -1;
	private float downScroll;
	private boolean dragging;
	private Frame[] barFrames;
	private int barX, barY, barW, barH, barFirst;

	public ScrollPanel() {
		setScrollable(true);
	}

	public void setScrollMode(int mode) {
		this.mode = mode;
	}

	public void setScrollEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** How far the children can scroll up; below 0 (they all fit) they stay. */
	public void setScrollLimit(float limit) {
		this.limit = Math.max(0, limit);
	}

	/** The visible part: the panel's rectangle on the screen. */
	public Rect2 getViewport() {
		return getScreenRect();
	}

	/** The scroll bar at x, y, w, h: frames[first] is the track, frames[first + 1] the thumb. */
	public void setScrollBar(int mode, int x, int y, int w, int h, Frame[] frames, int first, int count) {
		barFrames = frames;
		barX = x;
		barY = y;
		barW = w;
		barH = h;
		barFirst = first;
	}

	@Override
	public int onTouch(InputEvent e) {
		if (e.type == 0) {
			if (!contains(e))
				return -1;
			downY = e.y;
			downScroll = scroll;
			dragging = false;
			return handleInput(e);
		}
		if (downY < 0)
			return -1;
		int moved = e.y - downY;
		if (enabled && mode == 1 && e.type == 2 && Math.abs(moved) > DRAG_SLOP)
			dragging = true;
		if (dragging) {
			scroll = Math.max(0, Math.min(downScroll - moved, limit));
			scrollTo(-(int) scroll);
		}
		int r = dragging ? 0 : handleInput(e);
		if (e.type == 1) {
			downY = -1;
			dragging = false;
		}
		return r == -1 ? 0 : r;
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		if (barFrames != null && limit > 0 && barFrames.length > barFirst + 1) {
			Bounds b = getBounds();
			int thumb = Math.max(barW, (int) (barH * b.height / (b.height + limit)));
			int at = (int) ((barH - thumb) * scroll / limit);
			c.drawImage(barFrames[barFirst], b.x + barX, b.y + barY, barW, barH, 0, 0, 0, 9999, 9999);
			c.drawImage(barFrames[barFirst + 1], b.x + barX, b.y + barY + at, barW, thumb, 0, 0, 0, 9999, 9999);
		}
	}
}
