package com.app.play.model;

/**
 * One wave of a battle: the enemies it sends, each with its type, place, delay and level. A wave
 * sends its n-th enemy n * INTERVAL ms after it starts, in rows of ROW across the field, each row
 * ROW_GAP further back than the one before, the first at DISTANCE.
 */
public class SpawnGroup {
	public static final int INTERVAL = 1000;
	public static final int ROW = 5;
	public static final int DISTANCE = 20;
	public static final int ROW_GAP = 2;

	/** One enemy of the wave. */
	public static class Member {
		public int type;
		/** Place across the field (0 in the middle) and distance from the player. */
		public int x, y;
		/** Milliseconds after the start of the wave. */
		public int delay;
		public int level;

		public void set(int type, int x, int y, int delay, int level) {
			this.type = type;
			this.x = x;
			this.y = y;
			this.delay = delay;
			this.level = level;
		}
	}

	public final Member[] members;

	/** Place across (-4 to 4), distance and delay of the n-th enemy of a wave. */
	public static int xOf(int n) {
		return (n % ROW - ROW / 2) * 2;
	}

	public static int yOf(int n) {
		return DISTANCE + n / ROW * ROW_GAP;
	}

	public static int delayOf(int n) {
		return n * INTERVAL;
	}

	public SpawnGroup(int count) {
		members = new Member[count];
		for (int i = 0; i < count; i++)
			members[i] = new Member();
	}
}
