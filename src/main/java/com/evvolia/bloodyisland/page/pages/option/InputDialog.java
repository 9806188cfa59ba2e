/*
 * Holds static state for one text input dialog: show stores the context and callback, resets the
 * result code, and posts the dialog build to the main looper.
 */
package com.evvolia.bloodyisland.page.pages.option;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InputDialog {

	static Context context;
	static Dialog dialog;
	static View contentView;
	static int resultCode;
	static InputCallback callback;

	public static void show(Context context, String prefix, String textColor,
			String text, InputCallback callback) {
		InputDialog.context = context;
		InputDialog.callback = callback;

		resultCode = 0;

		Handler handler = new InputDialogBuilder(Looper.getMainLooper(),
				text, prefix, textColor);

		// A zero delay still defers the build to a later turn of the main loop.
		handler.sendEmptyMessageDelayed(0, 0);
	}

}
