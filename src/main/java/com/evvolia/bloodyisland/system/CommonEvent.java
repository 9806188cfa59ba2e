package com.evvolia.bloodyisland.system;

import com.engine.play.model.data.GameData;

/**
 * Mission check after the weapon list changed: refresh() counts the weapons the player owns
 * (state 3), apply() records that count on its mission counter.
 */
public class CommonEvent {

	/** Mission counter of the weapons owned. */
	public static final int TASK_WEAPONS_OWNED = 27;

	private int owned;

	public void refresh() {
		owned = GameData.getInstance().getWeaponHandler().getCountOfState3();
	}

	public void apply() {
		GameData.getInstance().getTaskTracker().record(TASK_WEAPONS_OWNED, owned, false);
	}
}
