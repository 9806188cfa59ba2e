package com.engine.game.flag;

import java.util.HashMap;

/**
 * Flags by (group, id) between windows: a pending flag is consumed by the window that acts on it
 * and released when that window closes.
 */
public class FlagManager {
	private static final int PENDING = 1, CONSUMED = 2;
	private static FlagManager instance;
	private final HashMap<Long, Integer> flags = new HashMap<>();

	public static FlagManager getInstance() {
		if (instance == null)
			instance = new FlagManager();
		return instance;
	}

	private static long key(int group, int id) {
		return ((long) group << 32) | (id & 0xffffffffL);
	}

	public boolean isPending(int group, int id) {
		Integer s = flags.get(key(group, id));
		return s != null && s == PENDING;
	}

	public void consume(int group, int id) {
		flags.put(key(group, id), CONSUMED);
	}

	public void release(int group, int id) {
		flags.remove(key(group, id));
	}
}
