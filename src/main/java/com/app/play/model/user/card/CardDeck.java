package com.app.play.model.user.card;

import java.util.ArrayList;

import com.app.sprite.DataBuffer;

/**
 * The cards the player holds, in slots: a removed card leaves its slot empty until compact closes
 * the gap. Saved with GameData.
 */
public class CardDeck {

	private final ArrayList<CardData> slots = new ArrayList<CardData>();

	public void add(CardData card) {
		slots.add(card);
	}

	/** Card in slot index, or null. */
	public CardData find(int index) {
		return index >= 0 && index < slots.size() ? slots.get(index) : null;
	}

	public void remove(int index) {
		if (index >= 0 && index < slots.size())
			slots.set(index, null);
	}

	/** Drops the empty slot at index, moving the later cards one slot up. */
	public void compact(int index) {
		if (index >= 0 && index < slots.size() && slots.get(index) == null)
			slots.remove(index);
	}

	public int getCount() {
		return slots.size();
	}

	/** Card id in slot index, or -1 for an empty slot. */
	public int getIdAt(int index) {
		CardData card = find(index);
		return card != null ? card.getId() : -1;
	}

	/** The first card with this card id, or null. */
	public CardData findCard(int id) {
		for (CardData card : slots)
			if (card != null && card.getId() == id)
				return card;
		return null;
	}

	public CardData getCard(int id) {
		return findCard(id);
	}

	public boolean hasCard(int id) {
		return findCard(id) != null;
	}

	public void clear() {
		slots.clear();
	}

	public int size() {
		return 4 + slots.size() * 12;
	}

	public void write(DataBuffer buff) {
		buff.writeInt(slots.size());
		for (CardData card : slots) {
			buff.writeInt(card != null ? card.getId() : -1);
			buff.writeInt(card != null ? card.getGrade() : 0);
			buff.writeInt(card != null ? card.getLevel() : 0);
		}
	}

	public void read(DataBuffer buff) {
		slots.clear();
		int count = buff.readInt();
		for (int i = 0; i < count; i++) {
			int id = buff.readInt();
			int grade = buff.readInt();
			int level = buff.readInt();
			slots.add(id >= 0 ? new CardData(id, grade, level) : null);
		}
	}

	/** Effect size of card id in battle (CardMath.bonus of the card held), 0 when not held. */
	public float getValue(int id) {
		CardData card = findCard(id);
		return card != null ? CardMath.bonus(card.getId(), card.getGrade(), card.getLevel()) : 0;
	}

	/** Adds the effect of every card held to effects, by card id. */
	public void applyEffects(float[] effects) {
		for (CardData card : slots)
			if (card != null && card.getId() >= 0 && card.getId() < effects.length)
				effects[card.getId()] += CardMath.bonus(card.getId(), card.getGrade(), card.getLevel());
	}
}
