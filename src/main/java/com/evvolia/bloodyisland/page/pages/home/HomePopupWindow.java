package com.evvolia.bloodyisland.page.pages.home;

import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.popup.FramedWindow;

/**
 * Window 10035 (nothing in the game opens it): an empty frame that its close button or the back
 * key closes.
 */
public class HomePopupWindow extends FramedWindow {
	public HomePopupWindow(int x, int y, int w, int h) {
		super(x, y, w, h, 691, 641, PageHandler.getInstance().getRenderer());
	}
}
