/*
 * Builds the shared loading dialog on the main thread after LoadingDialog.show posts this task,
 * and stores it in LoadingDialog.dialog. The dialog is a transparent, non-cancelable spinner that
 * leaves the screen undimmed and sits near the bottom; it is hidden at once so ShowDialogTask and
 * HideDialogTask can toggle it.
 */
package com.app.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

class DialogCreator implements Runnable {
	@Override
	public void run() {
		if (LoadingDialog.activity != null) {
			LoadingDialog.dialog = new Dialog(LoadingDialog.activity);
			if (LoadingDialog.dialog != null) {
				LoadingDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LoadingDialog.dialog.setCancelable(false);
				LoadingDialog.dialog.setCanceledOnTouchOutside(false);
				LoadingDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				LoadingDialog.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				LoadingDialog.dialog.getWindow().setGravity(Gravity.BOTTOM);
				WindowManager.LayoutParams params = LoadingDialog.dialog.getWindow().getAttributes();
				// With Gravity.BOTTOM, y is the offset in pixels up from the bottom edge.
				params.y = 160;
				LoadingDialog.dialog.getWindow().setAttributes(params);
				// Volume keys are handled here because the shown dialog receives key events
				// instead of the activity.
				LoadingDialog.dialog.setOnKeyListener(new VolumeKeyListener(this));

				ProgressBar progressBar = new ProgressBar(LoadingDialog.activity, null,
						android.R.attr.progressBarStyle);
				LoadingDialog.dialog.addContentView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				
				LoadingDialog.dialog.hide();
			}
		}

	}
	
}
