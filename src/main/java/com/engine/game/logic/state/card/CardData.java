package com.engine.game.logic.state.card;

/**
 * The rank card the player holds: while it is valid (until a Clock time, ms) the main menu shows
 * its lower panel.
 */
public class CardData {
	private long expireTime;

	public boolean hasRankAt(long now) {
		return now < expireTime;
	}
}
