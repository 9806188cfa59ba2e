package com.app.game.data.store.card;

import com.app.play.model.user.card.CardData;

/**
 * A card as the gacha pages pass it around: kind (1 for a card), card id, grade (class 100 D to
 * 104 S), level and exp. The exp follows from the level (ExpCounter).
 */
public class CardRecord {
	private int type;
	private int cardId;
	private int grade;
	private int level;

	public CardRecord() {
	}

	public CardRecord(int type, int cardId, int grade, int level) {
		this.type = type;
		this.cardId = cardId;
		this.grade = grade;
		this.level = level;
	}

	/** The record of a card the player holds. */
	public CardRecord(CardData card) {
		this(1, card.getId(), card.getGrade(), card.getLevel());
	}

	public void copyFrom(CardRecord other) {
		type = other.type;
		cardId = other.cardId;
		grade = other.grade;
		level = other.level;
	}

	public int getType() {
		return type;
	}

	public int getCardId() {
		return cardId;
	}

	public int getGrade() {
		return grade;
	}

	public int getLevel() {
		return level;
	}

	public int getExp() {
		return ExpCounter.expOf(level);
	}

	public void release() {
	}
}
