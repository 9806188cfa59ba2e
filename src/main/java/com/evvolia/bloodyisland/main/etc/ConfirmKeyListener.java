/*
 * Key handler attached to a ConfirmDialog: it consumes the menu and search keys with no effect,
 * and turns the back key into a dismiss followed by the same confirmation path as the positive
 * button.
 */
package com.evvolia.bloodyisland.main.etc;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConfirmKeyListener implements DialogInterface.OnKeyListener {
	final ConfirmDialog owner;

	ConfirmKeyListener(ConfirmDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH: {
			handled = true;
			break;
		}
		case KeyEvent.KEYCODE_BACK: {
			if (owner.dialog != null) {
				owner.dialog.dismiss();
			}

			// The back key closes the dialog as a confirmation.
			owner.onConfirm();
			handled = true;
			break;
		}
		}

		// True stops the dialog's own key handling; any other key returns false and keeps the
		// default behaviour.
		return handled;
	}

}
