package com.app.game.data.table;

import com.game.logic.data.user.weapon.WeaponTables;

/**
 * The game's fixed tables as the pages reach them: the weapon table (display index → weapon id,
 * WeaponTables).
 */
public class DataManager {

	private static final DataManager instance = new DataManager();

	public static DataManager getInstance() {
		return instance;
	}

	public DataManager getWeaponTable() {
		return this;
	}

	public int getWeaponId(int index) {
		return WeaponTables.typeFromIndex(index);
	}

	/** When the next free gift is ready (kept with the player's state). */
	public com.app.game.data.table.gift.GiftClock getGiftClock() {
		return com.engine.play.model.data.GameData.getInstance().getGiftClock();
	}

	/** The bonus table: the bonuses of the cards the player holds. */
	public DataManager getBonusTable() {
		return this;
	}

	/** The bonus of the held card with this id, or null. */
	public com.app.game.data.table.bonus.Bonus getBonus(int id) {
		com.app.play.model.user.card.CardData card = com.engine.play.model.data.GameData.getInstance().getCards().findCard(id);
		return card != null ? new com.app.game.data.table.bonus.Bonus(card) : null;
	}
}
