/*
 * Cancels the text input dialog on the first touch of its cancel button.
 */
package com.evvolia.bloodyisland.page.pages.option;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CancelTouchListener implements View.OnTouchListener {
	final InputDialogBuilder owner;

	CancelTouchListener(InputDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		// 0 is MotionEvent.ACTION_DOWN, so cancelling happens on press.
		case 0:
			// Must come before dismiss(): the dismiss listener reports this code, which otherwise
			// stays 0.
			InputDialog.resultCode = 1;
			if ((InputDialog.context != null) && (InputDialog.dialog != null)) {
				InputMethodManager imm = (InputMethodManager) InputDialog.context
						.getSystemService("input_method");
				imm.hideSoftInputFromWindow(InputDialog.contentView.getWindowToken(), 0);
			}
			if (InputDialog.dialog != null) {
				InputDialog.dialog.dismiss();
			}
			break;
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}
}
