package com.app.game.data.store.card;

import com.app.play.model.user.card.CardData;

/**
 * A reward shown as a card: the item is the reward type as in the reward tables (2 gems, 3 gold),
 * the count how many; the card's id is the item and its level the count.
 */
public class RewardItem extends CardData {
	public RewardItem(int itemId, int count) {
		super(itemId, 0, count);
	}

	public int getItemId() {
		return getId();
	}

	public int getCount() {
		return getLevel();
	}

	public void release() {
	}
}
