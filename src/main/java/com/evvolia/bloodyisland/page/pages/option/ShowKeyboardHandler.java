/*
 * Forces the soft keyboard up for the input dialog's text field; it runs on the main looper 100 ms
 * after InputDialogBuilder shows the dialog.
 */
package com.evvolia.bloodyisland.page.pages.option;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evvolia.bloodyisland.R;

class ShowKeyboardHandler extends Handler {
	final InputDialogBuilder owner;

	ShowKeyboardHandler(InputDialogBuilder owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Reads the static dialog and context, so it depends on the dialog still being open.
		EditText editText = (EditText) InputDialog.dialog.findViewById(R.id.EditText);
		InputMethodManager imm = (InputMethodManager) InputDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}
}
