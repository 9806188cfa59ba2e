package com.app.util.list;

/** The ScrollList under the weapon page's names; its items are ListItems. */
public class ListPanel extends ScrollList {
	public ListPanel(int x, int y, int w, int h, int direction) {
		super(x, y, w, h, direction);
	}

	/** Border widths around the cells; the cells' own images draw the frame, so none is kept. */
	public void setBorder(int left, int top, int right) {
	}

	public void addScrollbar(int mode, int x, int y, int w, int h, com.app.graphics.Frame[] frames, int first, int count) {
		addScrollBar(mode, x, y, w, h, frames, first, count);
	}

	@Override
	public ListItem getItem(int index) {
		return (ListItem) super.getItem(index);
	}

	public void setScroll(float offset) {
		scrollTo(offset);
	}

	public int getScrollPosition(int index) {
		return getItemOffset(index);
	}
}
