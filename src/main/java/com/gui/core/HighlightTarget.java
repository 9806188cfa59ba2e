package com.gui.core;

/** A node that highlights while it is held (TouchHandler). */
public interface HighlightTarget {
	void playHighlight();

	void pauseHighlight();

	void stopHighlight();
}
