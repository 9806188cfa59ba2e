package com.app.game.data.table.bonus;

import com.app.play.model.user.card.CardMath;

/** The percent bonus of a card (CardMath.bonus) under the gift window's argument order. */
public class BonusCalculator {
	public static float getPercent(int type, int level, int grade) {
		return CardMath.bonus(type, grade, level);
	}
}
