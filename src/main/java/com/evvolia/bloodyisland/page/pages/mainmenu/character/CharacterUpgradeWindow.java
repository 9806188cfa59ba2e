package com.evvolia.bloodyisland.page.pages.mainmenu.character;

import com.evvolia.bloodyisland.page.pages.mainmenu.toppanel.TopPanelDialog;

/**
 * Window 10076, opened from the top side panel of the main menu (see TopPanelDialog).
 */
public class CharacterUpgradeWindow extends TopPanelDialog {
	public CharacterUpgradeWindow(int x, int y, int w, int h) {
		super(x, y, w, h);
	}
}
