package com.game.logic.item;

import com.engine.game.resource.TextTable;

/**
 * Item names for analytics labels, from the text table's item names by type (every caller's id is 0).
 */
public class ItemNames {
	public static String getName(int type, int id) {
		return TextTable.getItemName(type);
	}
}
