package com.engine.game.logic.state.rank;

import com.engine.play.model.data.GameData;

/**
 * The free gifts the player may take at a Clock time (ms): one once the gift clock has run out,
 * none while it runs.
 */
public class RankData {
	public int getRankPoints(long now) {
		return GameData.getInstance().getGiftClock().isReady(now) ? 1 : 0;
	}
}
