package com.engine.game.logic.state.card;

import com.engine.play.model.data.GameData;

/**
 * The membership card the player holds: while it is valid at a Clock time (ms) the main menu shows
 * its lower panel.
 */
public class CardData {
	public boolean hasRankAt(long now) {
		return GameData.getInstance().getMembershipExpireTime() > now;
	}
}
