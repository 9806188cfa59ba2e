package com.app.game.data.store.card;

/**
 * Card exp and level: each level takes EXP_PER_LEVEL exp, from level 1 up to MAX_LEVEL. setExp
 * sets the exp; the counter gives the exp into the current level, the exp of a level and that as a
 * percentage.
 */
public class ExpCounter {
	public static final int EXP_PER_LEVEL = 100;
	public static final int MAX_LEVEL = 40;

	private int exp;

	public ExpCounter(int exp) {
		this.exp = exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	/** Level of a card with this exp. */
	public static int getLevel(int exp) {
		return Math.min(MAX_LEVEL, 1 + exp / EXP_PER_LEVEL);
	}

	/** Exp at which level starts. */
	public static int expOf(int level) {
		return (level - 1) * EXP_PER_LEVEL;
	}

	/** Exp into the current level (all of a level at the top level). */
	public int getDrawExp() {
		return getLevel(exp) == MAX_LEVEL ? EXP_PER_LEVEL : exp % EXP_PER_LEVEL;
	}

	public int getMaxExp() {
		return EXP_PER_LEVEL;
	}

	/** getDrawExp as a percentage of a level. */
	public int getExpRate() {
		return getDrawExp() * 100 / EXP_PER_LEVEL;
	}

	public void release() {
	}
}
