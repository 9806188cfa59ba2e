package com.app.game.data.attendance;

import com.engine.play.model.data.GameData;

/**
 * The attendance calendar, days 1 to 30, each with its reward (placeholder amounts, the code names
 * none: gems every seventh day, gold on the others). Today's item is the prize (kind 1) while its
 * reward is ready; AttendanceRewardRequest gives it.
 */
public class AttendanceList {
	public static final int DAYS = 30;

	private final AttendanceItem[] items = new AttendanceItem[DAYS];

	public AttendanceList(int today, boolean ready) {
		for (int i = 0; i < DAYS; i++) {
			int day = i + 1;
			boolean gems = day % 7 == 0;
			items[i] = new AttendanceItem(day == today && ready ? 1 : 0, day,
					gems ? GameData.UNIT_GEMS : GameData.UNIT_GOLD, 0, gems ? 5 * day / 7 : 100 * day);
		}
	}

	public int size() {
		return items.length;
	}

	public AttendanceItem get(int index) {
		return items[index];
	}
}
