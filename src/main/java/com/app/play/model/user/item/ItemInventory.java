package com.app.play.model.user.item;

import com.app.sprite.DataBuffer;

/**
 * Count of each item the player holds, items 1 to 9 (1 hp, 2 armor, 3 speed, 4 heal, 5 mp, 6
 * attack, 7 life, 8 adrenaline, 9 vision). Saved with GameData.
 */
public class ItemInventory {

	public static final int COUNT = 10;

	private final int[] counts = new int[COUNT];

	public int getCount(int item) {
		return counts[item];
	}

	/** Adds delta (negative to use), never below 0. */
	public void add(int item, int delta) {
		counts[item] = Math.max(0, counts[item] + delta);
	}

	public void clear() {
		for (int i = 0; i < COUNT; i++)
			counts[i] = 0;
	}

	public void write(DataBuffer buff) {
		for (int i = 0; i < COUNT; i++)
			buff.writeInt(counts[i]);
	}

	public void read(DataBuffer buff) {
		for (int i = 0; i < COUNT; i++)
			counts[i] = buff.readInt();
	}
}
