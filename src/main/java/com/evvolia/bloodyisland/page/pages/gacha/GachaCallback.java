package com.evvolia.bloodyisland.page.pages.gacha;

/**
 * Receives refresh notices from a GachaPage; GachaWindow passes them to its completion listener.
 */
public interface GachaCallback {
	public void onRefresh(GachaPage window);

	/** GachaPage's name for the notice that a reveal has started. */
	public default void onGachaStarted(GachaPage window) {
		onRefresh(window);
	}
}
