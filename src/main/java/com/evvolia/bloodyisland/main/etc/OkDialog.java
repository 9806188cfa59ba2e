package com.evvolia.bloodyisland.main.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;

public class OkDialog {

	private Activity activity = null;
	private ActionCallback callback = null;
	/**
	 * Package-private so OkKeyListener can dismiss it; each show call replaces both this and the
	 * callback.
	 */
	AlertDialog dialog = null;

	public OkDialog(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * OkDialog creator.
	 * @param layoutResId Layout source id. Pass -1 to use dialog with message, pass
	 * proper values to use customized dialog.
	 * @param messageResId Message resource id. Pass -1 if no message to use.
	 * @param okResId String resource of the ok button.
	 * @param callback Called when the dialog is confirmed or closed with the back key.
	 *
	 * @return Always true.
	 */
	public boolean show(int layoutResId, int messageResId, int okResId
						, ActionCallback callback) {
		this.callback = callback;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (layoutResId != -1) {
			builder.setView(LayoutInflater.from(activity).inflate(layoutResId, null));
		}
		if (messageResId != -1) {
			builder.setMessage(messageResId);
		}

		// This is the only button, and the back key also leads to onConfirm.
		builder.setPositiveButton(okResId, new OkClickListener(this));

		builder.setOnKeyListener(new OkKeyListener(this));

		dialog = builder.create();
		// An outside tap would close the dialog without any callback, so it is disabled.
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();

		return true;
	}

	public static boolean show(Activity activity, int layoutResId, int messageResId, int okResId
							   , ActionCallback callback) {
		OkDialog dialog = new OkDialog(activity);
		return dialog.show(layoutResId, messageResId, okResId, callback);
	}

	final void onConfirm() {
		if (this.callback != null)
			this.callback.onAction();
	}

}
