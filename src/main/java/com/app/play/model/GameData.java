package com.app.play.model;

import java.util.ArrayList;

import com.app.play.pvp.PvpRoom;

/**
 * The setup of one battle, built by PageHandler.createGameData for GamePage: the mode (1 stage, 2
 * survival, 3 PvP, 4 bonus), the stage and its waves, the background, the player's stats, weapons
 * and card effects.
 */
public class GameData {
	/** The PvP room the battle is played in; null outside PvP. */
	public final PvpRoom room;
	public int mode;
	public int stageNumber, stageX, stageY;
	public int stageType, stageLevel;
	/** The stage is passed without a fight. */
	public boolean skipBattle;
	/** The stage scene, 0 to 3 (LevelScene). */
	public int background;
	/** The waves of a stage battle; null in the other modes, which make their own. */
	public SpawnGroup[] spawnGroups;
	public PlayerStats stats;
	/** Effect of each card held, by card id (CardDeck.applyEffects). */
	public final float[] cardEffects = new float[64];
	public final ArrayList<WeaponInfo> weapons = new ArrayList<WeaponInfo>();

	public GameData(PvpRoom room) {
		this.room = room;
	}

	public void addWeapon(WeaponInfo weapon) {
		weapons.add(weapon);
	}
}
