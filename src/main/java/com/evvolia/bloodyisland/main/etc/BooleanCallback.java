/*
 * Receives a yes/no outcome: ConfirmDialog passes true on confirm or back, false on cancel.
 */
package com.evvolia.bloodyisland.main.etc;

public interface BooleanCallback {
	void onResult(boolean option);
}
