package com.evvolia.bloodyisland.main.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;

public class ConfirmDialog {

	private Activity activity = null;
	private BooleanCallback callback = null;
	/**
	 * Package-private so ConfirmKeyListener can dismiss it; each show call replaces both this and
	 * the callback.
	 */
	AlertDialog dialog = null;

	public ConfirmDialog(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * ConfirmDialog creator.
	 * @param layoutResId Layout source id. Pass -1 to use dialog with message, pass
	 * proper values to use customized dialog.
	 * @param messageResId Message resource id. Pass -1 if no message to use.
	 * @param confirmResId String resource of the confirm button.
	 * @param cancelResId String resource of the cancel button.
	 * @param callback Receives true if confirmed or closed with the back key,
	 * false if canceled.
	 *
	 * @return Always true.
	 */
	public boolean show(int layoutResId, int messageResId, int confirmResId, int cancelResId
						, BooleanCallback callback) {
		this.callback = callback;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (layoutResId != -1) {
			// With a null parent the layout's root parameters are ignored; a layout and a message
			// may both be set.
			builder.setView(LayoutInflater.from(activity).inflate(layoutResId, null));
		}
		if (messageResId != -1) {
			builder.setMessage(messageResId);
		}

		builder.setPositiveButton(confirmResId, new ConfirmClickListener(this));
		builder.setNegativeButton(cancelResId, new CancelClickListener(this));

		builder.setOnKeyListener(new ConfirmKeyListener(this));

		dialog = builder.create();
		// An outside tap would close the dialog without any callback, so it is disabled.
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();

		return true;
	}

	/**
	 * Builds a fresh dialog on every call, so no state is shared between calls.
	 */
	public static boolean show(Activity activity, int layoutResId, int messageResId, int confirmResId
							   , int cancelResId, BooleanCallback callback) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		return dialog.show(layoutResId, messageResId, confirmResId, cancelResId, callback);
	}

	final void onConfirm() {
		if (this.callback != null) this.callback.onResult(true);
	}

	final void onCancel() {
		if (this.callback != null) this.callback.onResult(false);
	}

}
