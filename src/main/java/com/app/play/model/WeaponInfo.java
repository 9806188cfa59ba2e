package com.app.play.model;

/**
 * A weapon as it is carried into one battle: its stats at the weapon's level, with the bonuses of
 * items and cards in attack.
 */
public class WeaponInfo {
	public final int id, type;
	public final float range;
	/** Shots a second. */
	public final int speed;
	public final float durability;
	/** Damage of one shot. */
	public final int attack;
	/** Magazine size. */
	public final int ammo;
	/** Seconds to reload. */
	public final int reload;
	/** Percent of shots that hit. */
	public final int skill;
	public final int grade;

	public WeaponInfo(int id, int type, float range, int speed, float durability, int attack, int ammo,
			int reload, int skill, int grade) {
		this.id = id;
		this.type = type;
		this.range = range;
		this.speed = speed;
		this.durability = durability;
		this.attack = attack;
		this.ammo = ammo;
		this.reload = reload;
		this.skill = skill;
		this.grade = grade;
	}
}
