package com.app.play.model;

/**
 * The player's side of a battle: the character and its stats from the level, items and cards,
 * and how many of each consumable item it carries (at most 3 each).
 */
public class PlayerStats {
	public int characterType;
	public float hp, armor, evade, power, escape, adrenaline, stability, speed, vision;
	/** Heal items: each gives back half the hp. */
	public int recoveryItems;
	/** Regen items: each refills the magazine of the weapon in hand. */
	public int regenItems;
	/** Life items: each brings the player back with full hp. */
	public int lifeItems;
}
