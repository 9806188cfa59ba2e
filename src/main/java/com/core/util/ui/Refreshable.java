package com.core.util.ui;

/**
 * A page registered with the page controller under a slot id; it shows its values again when the
 * controller refreshes that slot.
 */
public interface Refreshable {
	void refresh();
}
