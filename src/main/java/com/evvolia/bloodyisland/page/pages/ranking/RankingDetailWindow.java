package com.evvolia.bloodyisland.page.pages.ranking;

/**
 * Window 10073, which the main menu opens for a pending coupon or notice and then sets to the
 * tab it needs: a ranking window opened on its first tab. Its popup depth is the ranking window's
 * tab field, which the windows it opens read as their depth (getTabNumber).
 */
public class RankingDetailWindow extends RankingWindow {
	public RankingDetailWindow(int x, int y, int w, int h) {
		super(x, y, w, h, 0);
	}

	public void setPopupDepth(int depth) {
		setTab(depth);
	}
}
