package com.evvolia.bloodyisland.page.pages.start;

import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.popup.FramedWindow;

/**
 * Window 10068, which the main menu opens once when an attendance is pending: a frame that its
 * close button or the back key closes; start opens it scaled in.
 */
public class StartWindow extends FramedWindow {
	public StartWindow(int x, int y, int w, int h) {
		super(x, y, w, h, 691, 641, PageHandler.getInstance().getRenderer());
	}

	public void start() {
		setScaleEffect(1, 1.5F);
	}
}
