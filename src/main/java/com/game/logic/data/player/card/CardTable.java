package com.game.logic.data.player.card;

import com.engine.game.resource.TextTable;

/**
 * Card and card-type names for analytics keys, from the text table (groups of this table's choice).
 */
public class CardTable {
	private static final int CARD_NAMES = 23, TYPE_NAMES = 24;

	public static String getName(int cardIndex) {
		return TextTable.getText(CARD_NAMES, cardIndex);
	}

	public static String getTypeName(int cardType) {
		return TextTable.getText(TYPE_NAMES, cardType);
	}
}
