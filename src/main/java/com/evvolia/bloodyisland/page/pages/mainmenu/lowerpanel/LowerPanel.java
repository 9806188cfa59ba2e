package com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel;

import com.evvolia.bloodyisland.page.pages.mainmenu.toppanel.TopPanel;

/**
 * The second side panel of the main menu (see TopPanel), shown while the card-rank event runs.
 */
public class LowerPanel extends TopPanel {
	public LowerPanel(int x, int y, int w, int h) {
		super(x, y, w, h);
	}
}
