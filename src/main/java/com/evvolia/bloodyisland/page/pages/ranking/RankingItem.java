package com.evvolia.bloodyisland.page.pages.ranking;

import com.app.graphics.Canvas;
import com.app.util.Renderer;
import com.app.util.widget.Widget;
import com.engine.core.manager.RankingData;

/**
 * A leaderboard row of LeaderboardPage: rank, name and score of one entry, drawn in the list's
 * clip scope; the player's own row is highlighted. A null entry draws an empty row.
 */
class RankingItem extends Widget {
	private final Renderer clip;

	RankingItem(int mode, Renderer clip, RankingData entry) {
		this.clip = clip;
		if (entry == null)
			return;
		int color = entry.isCurrentPlayer() ? 0xe1cd45 : 0xffffff;
		addText(String.valueOf(entry.getRank()), 60, 35, 0x30, color, 28);
		addText(entry.getName(), 140, 35, 0x20, color, 25);
		addText(String.format("%,d", entry.getScore()), 640, 35, 0x28, color, 25);
	}

	@Override
	public void render(Canvas c) {
		if (clip != null)
			clip.begin(c);
		super.render(c);
		if (clip != null)
			clip.end(c);
	}
}
