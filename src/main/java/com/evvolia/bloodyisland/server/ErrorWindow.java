package com.evvolia.bloodyisland.server;

import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.OkWindow;

/**
 * A failed request's message and error code in an OK window over the whole screen, at the popup
 * depth given; OK, the title button and back close it.
 */
public class ErrorWindow extends OkWindow implements DialogCallback {
	public ErrorWindow(int depth, String message, int errorCode) {
		super(0, 0, 1280, 800, PageHandler.getInstance().getRenderer());
		setLayer(depth);
		addText(message + " (" + errorCode + ")", 25, 140, 588, 430, 17, 0x5ED8DB, 35, null);
		setCloseListener(this);
	}

	@Override
	public void onResult(BaseWindow dialog, boolean isPositive) {
		release();
	}
}
