package com.evvolia.bloodyisland.data;

import com.b.l.b.b.j.DataStoreHandler;
import com.engine.play.model.data.GameData;

/** A reward granted on the spot: save gives the currency to the player and saves the game. */
public class SaveUnit {
	private int type, amount;

	public void setReward(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public void save() {
		GameData.getInstance().give(amount, type);
		DataStoreHandler.getInstance().save(null);
	}
}
