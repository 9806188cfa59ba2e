package com.engine.game.res;

import com.engine.game.resource.TextTable;

/** TextTable under the ranking pages' names; a gift's name is the name of its reward type. */
public class TextData {
	public static String getText(int group, int index) {
		return TextTable.getText(group, index);
	}

	public static String getGiftName(int type) {
		return TextTable.getRewardName(type);
	}
}
