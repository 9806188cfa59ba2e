/*
 * Positive-button handler that forwards any click to its owning ConfirmDialog, which then reports
 * true to the stored callback.
 */
package com.evvolia.bloodyisland.main.etc;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final ConfirmDialog owner;
	
	ConfirmClickListener(ConfirmDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onConfirm();
	}

}
