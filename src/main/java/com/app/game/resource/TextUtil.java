package com.app.game.resource;

import com.app.util.MiscUtil;
import com.engine.game.resource.TextTable;

/**
 * Text helpers: filling a placeholder {n} of a text, a text with two numbers, and a number with
 * thousands separators.
 */
public class TextUtil {

	/** text with its placeholder {index} replaced by value. */
	public static String join(String text, int index, String value) {
		return text.replace("{" + index + "}", value);
	}

	/** The text of id (MessageCodes: group × 1000 + index) with its two %d filled by a and b. */
	public static String format(int id, int a, int b) {
		return String.format(TextTable.getText(id / 1000, id % 1000), a, b);
	}

	public static String formatNumber(int value) {
		return MiscUtil.formatWithCommas(value);
	}
}
