package com.engine.game.resource;

/** TextTable under the name some pages use. */
public class Strings extends TextTable {
	/** A reward as the page controller's banner shows it: the reward's name and amount. */
	public static String rewardText(int type, int amount) {
		return getRewardName(type) + " x" + formatNumber(amount);
	}
}
