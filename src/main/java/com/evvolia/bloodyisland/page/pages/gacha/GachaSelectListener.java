package com.evvolia.bloodyisland.page.pages.gacha;

/**
 * Called with the GachaPage that was selected.
 */
public abstract interface GachaSelectListener {
	public abstract void onSelect(GachaPage gachaPage);
}
