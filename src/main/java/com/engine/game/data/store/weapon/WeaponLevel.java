package com.engine.game.data.store.weapon;

/** The grade of a weapon class level (100 D to 104 S) as a level from 1. */
public class WeaponLevel {
	public static int toLevel(int classLevel) {
		return classLevel - 99;
	}
}
