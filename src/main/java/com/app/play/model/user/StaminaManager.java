package com.app.play.model.user;

import com.app.sprite.DataBuffer;

/**
 * The player's stamina (hearts): a stage start or a game start uses them. It also counts the stage
 * clears and failures recorded while no heart was left. Saved with GameData.
 */
public class StaminaManager {

	/** Hearts of a new player, and the most the player can hold. */
	public static final int MAX = 5;

	private static StaminaManager instance;

	private int value = MAX;
	private int clears;
	private int failures;

	public static StaminaManager getInstance() {
		if (instance == null)
			instance = new StaminaManager();
		return instance;
	}

	public static void release() {
		instance = null;
	}

	public int getValue() {
		return value;
	}

	/** True while a heart is left to start another stage. */
	public boolean isAvailable() {
		return value > 0;
	}

	/** Uses count hearts; false, using none, when fewer are left. */
	public boolean use(int count) {
		if (value < count)
			return false;
		value -= count;
		return true;
	}

	public void addClear() {
		clears++;
	}

	public void addFailure(int count) {
		failures += count;
	}

	public void clear() {
		value = MAX;
		clears = 0;
		failures = 0;
	}

	public void write(DataBuffer buff) {
		buff.writeInt(value);
		buff.writeInt(clears);
		buff.writeInt(failures);
	}

	public void read(DataBuffer buff) {
		value = buff.readInt();
		clears = buff.readInt();
		failures = buff.readInt();
	}

	/** Hearts bought in the shop; they may go past MAX. */
	public void add(int count) {
		value += count;
	}
}
