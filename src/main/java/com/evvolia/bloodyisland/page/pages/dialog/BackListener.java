/*
 * Receives a BaseWindow's unhandled back press in place of the default destroy.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

public interface BackListener {
	void onBack(BaseWindow sender);
}
