package com.core.game.model.service.point;

import com.b.d.Releasable;

/**
 * A claimed mission reward, handed to the reward popup: the mission's kind and level, the reward's
 * item type and the amount given (the mission id is not kept).
 */
public class PointResult extends Releasable {
	private final int type, level, itemType, amount;

	public PointResult(int type, int level, int id, int itemType, int amount) {
		this.type = type;
		this.level = level;
		this.itemType = itemType;
		this.amount = amount;
	}

	public int getType() {
		return type;
	}

	public int getLevel() {
		return level;
	}

	public int getItemType() {
		return itemType;
	}

	public int getAmount() {
		return amount;
	}
}
