package com.evvolia.bloodyisland.page.pages.gacha;

/**
 * Called with the GachaPage that was selected.
 */
public abstract interface GachaSelectListener {
	public abstract void onSelect(GachaPage gachaPage);

	/** GachaPage's name for the confirm; it is the selection. */
	public default void onConfirm(GachaPage gachaPage) {
		onSelect(gachaPage);
	}
}
