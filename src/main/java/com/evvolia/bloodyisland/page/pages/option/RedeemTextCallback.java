/*
 * Stores the text returned by the input dialog as the redeem code, ignoring the result code, and
 * redraws it.
 */
package com.evvolia.bloodyisland.page.pages.option;

import com.app.util.Log2;

class RedeemTextCallback implements InputCallback {
	final RedeemPage owner;

	RedeemTextCallback(RedeemPage owner) {
		this.owner = owner;
	}

	@Override
	public void onInputResult(String text, int resultCode) {
        Log2.log("TEST", "text = " + text);
		owner.code = text;
		owner.refreshText();
	}
}
