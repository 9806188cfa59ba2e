/*
 * OK-button handler that forwards any click to its owning OkDialog, which runs the stored
 * ActionCallback if one is set.
 */
package com.evvolia.bloodyisland.main.etc;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
	final OkDialog owner;
	
	OkClickListener(OkDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onConfirm();
	}

}
