package com.app.util.action;

/**
 * Told when a page is shown again (returning from a battle), to animate its values in.
 */
public interface ActionListener {
	void onShow();
}
