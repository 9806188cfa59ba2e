package com.app.util.view;

/** Told when a Selector has moved to another item (and once for the first selection). */
public interface SelectorListener {
	void onItemSelected(Selector selector);
}
