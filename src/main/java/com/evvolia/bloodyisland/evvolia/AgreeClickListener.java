/*
 * Closes the terms screen only when both agreement boxes are checked, storing 2 as the shared
 * agree result and returning it as the activity result.
 */
package com.evvolia.bloodyisland.evvolia;

import android.view.View;

class AgreeClickListener implements View.OnClickListener {
	
	final TermsActivity activity;
	
	AgreeClickListener(TermsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if( activity.agreeBoxes[0].isChecked() && activity.agreeBoxes[1].isChecked() ) {
			activity.agreeResult = 2;
			activity.setResult(TermsActivity.agreeResult);
			activity.finish();
		}
	}
}
