package com.engine.game.resource;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.app.util.MiscUtil;
import com.engine.game.res.TextFormat;
import com.game.resource.ResourceLoader;

/**
 * UI texts by group and index, read once from the asset text.tsv (group, index and text, tab
 * separated; lines starting with # are comments). A missing entry reads as "". The groups of the
 * name lookups below are this table's own choice: the code names none.
 */
public class TextTable {
	private static final String FILE = "text.tsv";
	private static final int ITEM_NAMES = 0, UPGRADE_LABELS = 1, REWARD_NAMES = 2,
			CLASS_LABELS = 7, WEAPON_LABELS = 13, STAT_TEXTS = 23;

	private static Map<Long, String> texts;

	public static String getText(int group, int index) {
		if (texts == null)
			texts = load();
		String text = texts == null ? null : texts.get(key(group, index));
		return text == null ? "" : text;
	}

	public static String get(int group, int index) {
		return getText(group, index);
	}

	public static String getItemName(int type) {
		return getText(ITEM_NAMES, type);
	}

	/** Label 0 heads the level; 1 to 4 name the stat rows. */
	public static String getUpgradeLabel(int index) {
		return getText(UPGRADE_LABELS, index);
	}

	public static String formatNumber(int value) {
		return MiscUtil.formatWithCommas(value);
	}

	public static String getRewardName(int category) {
		return getText(REWARD_NAMES, category);
	}

	/** The mission's text: its record's goal line (the mission id is the record's status). */
	public static String getMissionText(int id, int goal) {
		return TextFormat.recordTitle(id, goal);
	}

	public static String getClassLabel(int classId) {
		return getText(CLASS_LABELS, classId);
	}

	public static String getWeaponLabel(int weaponId) {
		return getText(WEAPON_LABELS, weaponId);
	}

	/** Stays unloaded while the asset cannot be read yet (ResourceLoader.init has not run). */
	private static Map<Long, String> load() {
		byte[] data = ResourceLoader.load(FILE, 0);
		if (data == null)
			return null;
		Map<Long, String> map = new HashMap<>();
		for (String line : new String(data, StandardCharsets.UTF_8).split("\r?\n")) {
			String[] cols = line.split("\t", 3);
			if (cols.length == 3 && !line.startsWith("#"))
				map.put(key(Integer.parseInt(cols[0]), Integer.parseInt(cols[1])), cols[2]);
		}
		return map;
	}

	private static long key(int group, int index) {
		return ((long) group << 32) | (index & 0xffffffffL);
	}

	/** The card text of a weapon (its own entry) with the two card counts filled in. */
	public static String getStatText(int weaponId, int base, int bonus) {
		return String.format(getText(STAT_TEXTS, weaponId), base, bonus);
	}

	/** An item's name; the level does not change it. */
	public static String getItemName(int type, int level) {
		return getItemName(type);
	}
}
