package com.engine.game.logic.state.rank;

/**
 * Rank points the player may spend on gifts, valid until a Clock time (ms); 0 after it.
 */
public class RankData {
	private int points;
	private long expireTime;

	public int getRankPoints(long now) {
		return now < expireTime ? points : 0;
	}
}
