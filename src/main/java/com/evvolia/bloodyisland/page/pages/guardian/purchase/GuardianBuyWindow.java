package com.evvolia.bloodyisland.page.pages.guardian.purchase;

import com.app.util.DrawHook;
import com.evvolia.bloodyisland.page.pages.popup.FramedWindow;

/**
 * Window 10065 (nothing in the game opens it): an empty frame drawn in the page handler's scope,
 * that its close button or the back key closes.
 */
public class GuardianBuyWindow extends FramedWindow {
	public GuardianBuyWindow(int x, int y, int w, int h, DrawHook scene) {
		super(x, y, w, h, 691, 641, scene);
	}
}
