package com.app.game.data.store.card;

import com.app.play.model.user.card.CardData;
import com.app.play.model.user.card.CardDeck;

/**
 * The player's cards (GameData's CardDeck) as the gacha pages read them: a drawn card that is
 * already held is merged into it, its level raised by the drawn card's level up to the top.
 */
public class CardStore {
	private final CardDeck deck;

	public CardStore(CardDeck deck) {
		this.deck = deck;
	}

	/** A copy of the held card with this id, or null. */
	public CardRecord findCard(int cardId) {
		CardData card = deck.findCard(cardId);
		return card != null ? new CardRecord(card) : null;
	}

	/** True when the held card with this id has at least this grade and level (or none is held). */
	public boolean checkLimit(int cardId, int grade, int level) {
		CardData card = deck.findCard(cardId);
		return card == null || card.getGrade() >= grade && card.getLevel() >= level;
	}

	/** Adds the drawn card, or merges it into the held one: the higher grade, levels added. */
	public void add(CardRecord drawn) {
		for (int i = 0; i < deck.getCount(); i++) {
			CardData card = deck.find(i);
			if (card != null && card.getId() == drawn.getCardId()) {
				int level = Math.min(ExpCounter.MAX_LEVEL, card.getLevel() + drawn.getLevel());
				deck.remove(i);
				deck.compact(i);
				deck.add(new CardData(card.getId(), Math.max(card.getGrade(), drawn.getGrade()), level));
				return;
			}
		}
		deck.add(new CardData(drawn.getCardId(), drawn.getGrade(), drawn.getLevel()));
	}
}
