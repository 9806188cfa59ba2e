package com.evvolia.bloodyisland.page.pages.mainmenu.shop.listener;

/** Told by the gacha shop (GachaWindow) when one of its draws has started its reveal. */
public interface GachaResultListener {
	void onComplete();
}
