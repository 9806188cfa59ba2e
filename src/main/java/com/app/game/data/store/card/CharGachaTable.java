package com.app.game.data.store.card;

import com.app.math.RandomUtil;

/**
 * The free gift draw: one reward row at even odds (item = reward type, 2 gems or 3 gold). Every
 * tenth draw (count 9, 19, …) gives the best row.
 */
public class CharGachaTable {
	private static final int[][] ROWS = { { 3, 1000 }, { 3, 3000 }, { 2, 5 }, { 2, 10 } };

	public static RewardItem pick(int count) {
		int[] row = ROWS[count % 10 == 9 ? ROWS.length - 1 : RandomUtil.randomInt(0, ROWS.length)];
		return new RewardItem(row[0], row[1]);
	}
}
