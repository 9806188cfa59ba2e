package com.app.game.data.table.bonus;

import com.app.play.model.user.card.CardData;

/** A held card as the bonus it gives: its card id is the bonus type (2 shortens the gift wait). */
public class Bonus extends CardData {
	public Bonus(CardData card) {
		super(card.getId(), card.getGrade(), card.getLevel());
	}

	public int getType() {
		return getId();
	}
}
