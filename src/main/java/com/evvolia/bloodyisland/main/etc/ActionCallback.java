/*
 * Callback without a result, run when an OkDialog is confirmed or back-closed.
 */
package com.evvolia.bloodyisland.main.etc;

public interface ActionCallback {
	void onAction();
}
