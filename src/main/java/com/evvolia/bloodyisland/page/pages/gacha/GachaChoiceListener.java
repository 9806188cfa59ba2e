/*
 * Receives the choice number that GachaSelectPanel reports: 1 or 2.
 */
package com.evvolia.bloodyisland.page.pages.gacha;

public abstract interface GachaChoiceListener {
	public abstract void onChoice(int mode);
}
