package com.app.play.model.user;

import com.app.sprite.DataBuffer;
import com.app.util.Clock;
import com.engine.play.model.data.GameData;

/**
 * The player's stamina (hearts): a stage start or a game start uses them. Below MAX a heart comes
 * back every REFILL_MS; GameData's heart timer holds when all are back. It also counts the stage
 * clears and failures recorded while no heart was left. Saved with GameData.
 */
public class StaminaManager {

	/** Hearts of a new player, and the most the player can hold. */
	public static final int MAX = 5;
	/** Time (ms) a heart takes to come back. */
	public static final long REFILL_MS = 10 * 60 * 1000L;

	private static StaminaManager instance;

	private int value = MAX;
	private int clears;
	private int failures;
	/** When the next heart comes back (Clock ms) while fewer than MAX are left; 0 at MAX. */
	private long refillTime;

	public static StaminaManager getInstance() {
		if (instance == null)
			instance = new StaminaManager();
		return instance;
	}

	public static void release() {
		instance = null;
	}

	public int getValue() {
		long now = Clock.now();
		for (; value < MAX && refillTime > 0 && refillTime <= now; refillTime += REFILL_MS)
			value++;
		keepRefillTime();
		return value;
	}

	/** True while a heart is left to start another stage. */
	public boolean isAvailable() {
		return getValue() > 0;
	}

	/** Uses count hearts; false, using none, when fewer are left. */
	public boolean use(int count) {
		if (getValue() < count)
			return false;
		value -= count;
		keepRefillTime();
		return true;
	}

	/** Below MAX the next heart has its time, and the heart timer ends when the last is back. */
	private void keepRefillTime() {
		if (value >= MAX)
			refillTime = 0;
		else if (refillTime == 0)
			refillTime = Clock.now() + REFILL_MS;
		GameData.getInstance().getHeartTimer().setEndTime(refillTime == 0 ? 0 : refillTime + (MAX - value - 1) * REFILL_MS);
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
		refillTime = 0;
		keepRefillTime();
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
		keepRefillTime();
	}

	/** When the next heart comes back; GameData saves it from its version 5 on. */
	public long getRefillTime() {
		return refillTime;
	}

	public void setRefillTime(long time) {
		refillTime = time;
		keepRefillTime();
	}

	/** Hearts bought in the shop; they may go past MAX. */
	public void add(int count) {
		value = getValue() + count;
		keepRefillTime();
	}
}
