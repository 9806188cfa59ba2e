package com.app.util.list;

/** Hears a ListPanel cell being chosen. */
public interface SelectListener {
	void onSelect(ListItem item);
}
