package com.app.util.list;

import com.app.util.widget.TouchItem;

/** A cell of a ListPanel: a TouchItem that the panel places and scrolls. */
public class ListItem extends TouchItem {
	public ListItem() {
		super(0, 0, 0, 0);
	}
}
