/*
 * Callback receiving a window and whether its result was positive.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

public interface DialogCallback
{

	void onResult(BaseWindow dialog, boolean isPositive);
}
