package com.evvolia.bloodyisland.page.pages.mainmenu.item;

import com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel.LowerPanelDialog;

/**
 * Window 10060, opened from the lower side panel of the main menu (see TopPanelDialog).
 */
public class ItemBuyWindow extends LowerPanelDialog {
	public ItemBuyWindow(int x, int y, int w, int h) {
		super(x, y, w, h);
	}
}
