/*
 * Receives the dialog's final text and result code: 1 when cancelled, otherwise 0.
 */
package com.evvolia.bloodyisland.page.pages.option;

public interface InputCallback {
	public void onInputResult(String text, int resultCode);
}
