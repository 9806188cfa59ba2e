package com.engine.game.data.model.card;

import com.game.logic.data.user.weapon.WeaponTables;

/** The letter of a card grade (class level 100 D to 104 S), as WeaponTables.getClassLetter. */
public class CardGrade {
	public static String getName(int grade) {
		return WeaponTables.getClassLetter(grade);
	}
}
