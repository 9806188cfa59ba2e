/*
 * Shows the shared loading dialog on the UI thread once DialogCreator has built it.
 */
package com.app.util;

class ShowDialogTask implements Runnable {
	@Override
	public void run() {
		if (LoadingDialog.dialog != null) {
			LoadingDialog.dialog.show();
		}
	}

}
