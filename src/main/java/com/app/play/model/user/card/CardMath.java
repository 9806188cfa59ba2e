package com.app.play.model.user.card;

/**
 * Effect sizes of cards. The game ships no card effect table, so the numbers are placeholders: a
 * card gives one percent per level, times its grade step (D 1 … S 5).
 */
public class CardMath {
	/** Percent bonus of card id at grade (100 D … 104 S) and level; 0 for an unknown grade. */
	public static float bonus(int id, int grade, int level) {
		int step = grade - 99;
		return (step >= 1 && step <= 5) ? step * level : 0;
	}
}
