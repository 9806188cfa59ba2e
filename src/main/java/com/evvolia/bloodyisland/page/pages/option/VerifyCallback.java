/*
 * Reports a verify outcome: success with type 2 and a count, or failure with zeros.
 */
package com.evvolia.bloodyisland.page.pages.option;

public interface VerifyCallback {
	public void onVerifyResult(VerifyPage page,boolean success, int type, int count);
}
