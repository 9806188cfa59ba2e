package com.evvolia.bloodyisland.net.action;

import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;

/**
 * A reward is received. With items (setCount, addItem; code 1022) each item is given to the
 * player: the item id is the reward type as in the reward tables (GameData.give: 2 gems, 3 gold).
 * build() (code 1031) claims a record reward that the record row has already stored, so it only
 * saves.
 */
public class RewardRequest extends SaveAction {

	private int count;

	public void setCount(int count) {
		actionCode = 1022;
		params.clear();
		this.count = count;
	}

	public void addItem(int id, int count) {
		params.writeInt(id);
		params.writeInt(count);
	}

	public void build() {
		actionCode = 1031;
		params.clear();
		count = 0;
	}

	@Override
	protected void run() {
		GameData data = GameData.getInstance();
		for (int i = 0; i < count; i++) {
			int id = params.readInt();
			data.give(params.readInt(), id);
		}
	}
}
