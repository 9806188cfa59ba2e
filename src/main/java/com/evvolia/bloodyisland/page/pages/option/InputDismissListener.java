/*
 * Runs when the input dialog closes by any path: it hides the keyboard, passes the edited text and
 * result code to the stored callback, then clears the static dialog, view, context and callback.
 */
package com.evvolia.bloodyisland.page.pages.option;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evvolia.bloodyisland.R;

class InputDismissListener implements DialogInterface.OnDismissListener {
	final InputDialogBuilder owner;

	InputDismissListener(InputDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if ((InputDialog.context != null) && (InputDialog.dialog != null)) {
			InputMethodManager imm = (InputMethodManager) InputDialog.context
					.getSystemService("input_method");
			imm.hideSoftInputFromWindow(InputDialog.contentView.getWindowToken(), 0);
		}

		if (InputDialog.callback != null) {
			EditText editText = (EditText) InputDialog.dialog.findViewById(R.id.EditText);
			InputDialog.callback.onInputResult(editText.getText().toString(), InputDialog.resultCode);
		}

		// Clearing happens after the callback so the dialog can still be read there; resultCode is
		// left for the next show() to reset.
		InputDialog.dialog = null;
		InputDialog.contentView = null;
		InputDialog.context = null;
		InputDialog.callback = null;
	}
}
