package com.app.game.resource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.app.util.MiscUtil;
import com.engine.game.resource.TextTable;
import com.game.logic.data.user.weapon.WeaponTables;

/**
 * Text helpers: filling the first placeholder {n} of a text, a card's name with its grade and
 * level, and a number with thousands separators.
 */
public class TextUtil {
	/** The text group of the card names, by card id. */
	private static final int CARD_NAMES = 27;

	/** text with its first placeholder {index} replaced by value. */
	public static String join(String text, int index, String value) {
		return text.replaceFirst(Pattern.quote("{" + index + "}"), Matcher.quoteReplacement(value));
	}

	/** The name of card id with its grade letter (100 D to 104 S) and level, as the card shows them. */
	public static String format(int id, int grade, int level) {
		return TextTable.getText(CARD_NAMES, id) + " " + WeaponTables.getClassLetter(grade) + " Lv." + level;
	}

	public static String formatNumber(int value) {
		return MiscUtil.formatWithCommas(value);
	}
}
