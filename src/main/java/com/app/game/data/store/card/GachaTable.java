package com.app.game.data.store.card;

import com.app.math.RandomUtil;

/**
 * The card draw: a card id from 1 to CARD_COUNT at level 1, its grade drawn by the odds of the
 * normal or the premium draw. Every tenth draw of a kind (count 9, 19, …) is one grade higher.
 */
public class GachaTable {
	public static final int CARD_COUNT = 10;

	/** Percent odds of grades 100 (D) to 104 (S). */
	private static final int[] NORMAL = { 70, 25, 5, 0, 0 };
	private static final int[] PREMIUM = { 0, 60, 30, 9, 1 };

	public static CardRecord pickNormal(int count) {
		return pick(NORMAL, count);
	}

	public static CardRecord pickPremium(int count) {
		return pick(PREMIUM, count);
	}

	private static CardRecord pick(int[] odds, int count) {
		int roll = RandomUtil.randomInt(0, 100);
		int grade = 0;
		while (grade < odds.length - 1 && roll >= odds[grade])
			roll -= odds[grade++];
		if (count % 10 == 9)
			grade = Math.min(grade + 1, odds.length - 1);
		return new CardRecord(1, 1 + RandomUtil.randomInt(0, CARD_COUNT), 100 + grade, 1);
	}
}
