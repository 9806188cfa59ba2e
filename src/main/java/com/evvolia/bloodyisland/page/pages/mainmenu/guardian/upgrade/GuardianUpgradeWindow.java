package com.evvolia.bloodyisland.page.pages.mainmenu.guardian.upgrade;

import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.popup.FramedWindow;

/**
 * Window 10061 (nothing in the game opens it): an empty frame that its close button or the back
 * key closes.
 */
public class GuardianUpgradeWindow extends FramedWindow {
	public GuardianUpgradeWindow(int x, int y, int w, int h) {
		super(x, y, w, h, 691, 641, PageHandler.getInstance().getRenderer());
	}
}
