/*
 * Hides the shared loading dialog on the UI thread, keeping it for reuse.
 */
package com.app.util;

class HideDialogTask implements Runnable {
	@Override
	public void run() {
		if (LoadingDialog.dialog != null) {
			LoadingDialog.dialog.hide();
		}
	}
}
