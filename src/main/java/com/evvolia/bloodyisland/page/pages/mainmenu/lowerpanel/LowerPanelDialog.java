package com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel;

import com.evvolia.bloodyisland.page.pages.mainmenu.toppanel.TopPanelDialog;

/**
 * The window of the lower side panel (see TopPanelDialog).
 */
public class LowerPanelDialog extends TopPanelDialog {
	public LowerPanelDialog(int x, int y, int w, int h) {
		super(x, y, w, h);
	}
}
