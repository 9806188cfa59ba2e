package com.app.play.model.user.card;

/**
 * One card the player holds: card id, grade (class 100 D to 104 S) and level.
 */
public class CardData {

	private final int id;
	private final int grade;
	private final int level;

	public CardData(int id, int grade, int level) {
		this.id = id;
		this.grade = grade;
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public int getGrade() {
		return grade;
	}

	public int getLevel() {
		return level;
	}
}
