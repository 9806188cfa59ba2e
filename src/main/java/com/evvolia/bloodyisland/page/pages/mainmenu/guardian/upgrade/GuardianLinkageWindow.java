package com.evvolia.bloodyisland.page.pages.mainmenu.guardian.upgrade;

/**
 * Window 10069 (nothing in the game opens it): an empty frame, as GuardianUpgradeWindow.
 */
public class GuardianLinkageWindow extends GuardianUpgradeWindow {
	public GuardianLinkageWindow(int x, int y, int w, int h) {
		super(x, y, w, h);
	}
}
