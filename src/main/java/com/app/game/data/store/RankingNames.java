package com.app.game.data.store;

import com.engine.game.resource.TextTable;

/** Names of the rankings: 2 survival, others PvP (texts 17,6 and 17,7). */
public class RankingNames {
	public static String get(int type) {
		return TextTable.get(17, type == 2 ? 6 : 7);
	}
}
