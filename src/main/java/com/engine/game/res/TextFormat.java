package com.engine.game.res;

import com.app.util.HitTest;
import com.engine.game.resource.TextTable;

/** Texts with numbers filled in: a record's goal line and a level label (texts of TextTable). */
public class TextFormat {
	private static final int RECORD_TITLES = 24, LEVEL_LABEL = 25;

	/** The goal of record kind status, with its target filled into %d. */
	public static String recordTitle(int status, int capacity) {
		return String.format(TextTable.getText(RECORD_TITLES, status), capacity);
	}

	public static String levelText(int level) {
		return String.format(TextTable.getText(LEVEL_LABEL, 0), level);
	}

	/** text with its placeholder {index} replaced by value. */
	public static String replace(String text, int index, String value) {
		return HitTest.replaceArg(text, index, value);
	}
}
