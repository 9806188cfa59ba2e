/*
 * Draws two strings for one ranking entry before drawing its children. When a renderer is given,
 * the drawing is wrapped in that renderer's begin and end.
 */
package com.evvolia.bloodyisland.page.pages.ranking;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.util.Renderer;
import com.engine.core.manager.RankingData;

/** The player's own standing above the reward list of RankingRewardWindow: rank and score, "-" without an entry. */
class RankingChart extends Entity {
	private final Renderer renderer;
	private final RankingData data;

	RankingChart(int mode, Renderer renderer, RankingData data) {
		this.renderer = renderer;
		this.data = data;
	}

	public void setFrame(int x, int y, float w, int h) {
		setBounds(x, y, w, h);
	}

	@Override
	public void draw(Canvas c) {
		if (renderer != null)
			renderer.begin(c);
		Bounds b = getBounds();
		c.setColor(0x5ed8dd);
		c.setFontSize(30);
		// A null entry shows "-" in both places. Otherwise the rank gets a "#" prefix and the
		// score gets grouped digits, so 12345 reads "12,345" in an English locale.
		c.drawString(data == null ? "-" : "#" + data.getRank(), b.x + 40, b.y + b.height / 2, 0x20);
		c.drawString(data == null ? "-" : String.format("%,d", data.getScore()), b.x + b.width - 40, b.y + b.height / 2, 0x28);
		if (renderer != null)
			renderer.end(c);
		super.draw(c);
	}
}
