/*
 * Key handler for OkDialog: menu and search keys are consumed with no effect, and back dismisses
 * the dialog and then runs the same confirm path as the OK button.
 */
package com.evvolia.bloodyisland.main.etc;

import android.content.DialogInterface;
import android.view.KeyEvent;

class OkKeyListener implements DialogInterface.OnKeyListener {
	final OkDialog owner;

	OkKeyListener(OkDialog owner) {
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

			owner.onConfirm();
			handled = true;
			break;
		}
		}

		// Other keys return false and are left to the dialog.
		return handled;
	}

}
