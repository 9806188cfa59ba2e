package com.evvolia.bloodyisland.page.pages.ranking;

import com.app.graphics.Frame;
import com.app.util.Renderer;
import com.app.util.list.ScrollList;
import com.app.util.widget.Widget;

/** The reward list of RankingRewardWindow: one row per ranking tier with its gems (RankingRewards). */
class RewardBadge extends ScrollList {
	private static final int TIERS = 14;

	RewardBadge(int x, int y, int w, int h) {
		super(x, y, w, h, 1);
		setItemSize(w - 20, 40);
		setSpacing(0, 4);
	}

	public void setRenderer(Renderer renderer) {
		setClipArea(renderer);
	}

	public void attachRenderer(Renderer renderer) {
		setClipArea(renderer);
	}

	/** The scroll bar (see ScrollList.addScrollBar). */
	public void addImage(int mode, int x, int y, int w, int h, Frame[] frames, int first, int count) {
		addScrollBar(mode, x, y, w, h, frames, first, count);
	}

	/** Fills the rows for ranking stage (1 survival, 2 PvP; the tiers are the same). */
	public void setLevel(int stage) {
		removeAllItems();
		for (int tier = 0; tier < TIERS; tier++) {
			Widget row = new Widget();
			String rank = tier < 6 ? "#" + RankingRewards.getTierLabel(tier)
					: tier < 13 ? RankingRewards.getTierPercent(tier) + "%" : "-";
			row.addText(rank, 20, 20, 0x20, 0xffffff, 25);
			row.addText(String.valueOf(RankingRewards.getRewardAmount(tier)), 400, 20, 0x28, 0xe1cd45, 25);
			addItem(row);
		}
	}
}
