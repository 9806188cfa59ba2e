/*
 * Keeps one process-wide loading spinner. show records the activity and schedules DialogCreator
 * 100 ms later; beginLoading and endLoading nest through showCount, showing on the first call and
 * hiding on the last; dismiss discards the dialog, activity and count.
 */
package com.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

class LoadingDialog {
	static Activity activity;
	static Dialog dialog;
	private static int showCount;

	public static void show(Activity activity) {
		LoadingDialog.activity = activity;
		new Handler(Looper.getMainLooper()).postDelayed(new DialogCreator(), 100);
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		activity = null;
		showCount = 0;
	}

	public static void beginLoading() {
		showCount++;
		// Before DialogCreator has run, ShowDialogTask finds no dialog and shows nothing.
		if (showCount == 1) {
			if (activity != null) {
				activity.runOnUiThread(new ShowDialogTask());
			}
		}
	}

	public static void endLoading() {
		if (showCount > 0) {
			showCount--;
			if (showCount == 0 && activity != null) {
				activity.runOnUiThread(new HideDialogTask());
			}
		}
	}

}
