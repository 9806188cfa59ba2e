/*
 * Negative-button handler that forwards any click to its owning ConfirmDialog, which then reports
 * false to the stored callback.
 */
package com.evvolia.bloodyisland.main.etc;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ConfirmDialog owner;
	
	CancelClickListener(ConfirmDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onCancel();
	}

}
