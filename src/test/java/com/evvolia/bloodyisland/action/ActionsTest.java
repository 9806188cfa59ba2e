/*
 * Checks that actions sent through NetworkManager change GameData: a card use pays gems, unlocks
 * and equips a weapon and is saved, while equip, level up, enhance and repair change the weapon's
 * state, level and class, each shortfall of gems or gold answering error 2003 with nothing
 * changed. Each test starts on the offline services, loaded charge tables, an emptied dispatcher
 * and cleared data, and send runs every action through one frame of the dispatcher.
 */
package com.evvolia.bloodyisland.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.b.l.b.b.j.DataStoreHandler;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.protocol.action.EnhanceAction;
import com.evvolia.bloodyisland.protocol.action.EquipAction;
import com.evvolia.bloodyisland.protocol.action.LevelUpAction;
import com.evvolia.bloodyisland.protocol.action.RepairAction;
import com.game.logic.charge.data.table.ChargeData;
import com.game.logic.data.user.weapon.WeaponData;

import framework.action.BaseAction;
import network.NetworkListener;
import network.NetworkManager;
import network.result.NetworkResult;

/**
 * Actions sent through the dispatcher change the player state, save it, and answer their sender on
 * the next frame.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
	/** A weapon of the defaults that starts locked (state 1). */
	private static final int WEAPON = 2;

	/**
	 * Every result the sender is given lands here; send empties it before each action, so exactly
	 * one answer can be asserted.
	 */
	private final ArrayList<NetworkResult> answers = new ArrayList<NetworkResult>();
	private final NetworkListener sender = result -> answers.add(result);
	private GameData data;

	@Before
	public void setUp() {
		// The save store must be reset and opened before use, since cardUse reloads the player
		// from it.
		GameHost.offline();
		ChargeData.initTables();
		// Releasing the dispatcher drops anything an earlier test left queued, so update answers
		// only this test's action.
		NetworkManager.getInstance().release();
		data = GameData.getInstance();
		data.clear();
	}

	@Test
	public void cardUse() {
		data.give(100000, GameData.UNIT_GEMS);
		CardUseAction use = new CardUseAction();
		// WEAPON starts locked (state 1); a successful card use on it leaves it in state 3 and
		// equipped.
		use.writeTargets(2, WEAPON);
		NetworkResult answer = send(use);
		assertTrue(answer.isSuccess());
		assertEquals(1008, answer.getPacketId());
		WeaponData weapon = data.getWeaponHandler().getWeaponById(WEAPON);
		assertEquals(3, weapon.getState());
		assertTrue(weapon.isEquipped());
		int gems = data.getGems();
		assertTrue(gems < 100000);
		// Clearing and then loading from the store shows the gem spend reached the save, not just
		// memory; the load's callback is empty because only the reloaded balance is checked.
		data.clear();
		DataStoreHandler.getInstance().load(flag -> {
		});
		assertEquals(gems, data.getGems()); // saved

		// Short of gems: an error with its message, nothing paid.
		data.spend(data.getGems(), GameData.UNIT_GEMS);
		use = new CardUseAction();
		use.writeTargets(2, 3);
		answer = send(use);
		assertFalse(answer.isSuccess());
		assertEquals(2003, answer.getErrorCode());
		assertEquals("Error: not enough money for this purchase", answer.getMessage());
	}

	@Test
	public void weaponEquipLevelUpEnhanceRepair() {
		WeaponData weapon = data.getWeaponHandler().getWeaponById(WEAPON);
		// The weapon is put in state 3 by hand so that equip has a weapon it accepts.
		weapon.setState(3);
		EquipAction equip = new EquipAction();
		equip.setTarget(WEAPON);
		NetworkResult answer = send(equip);
		assertEquals(1010, answer.getResultCode());
		assertTrue(answer.getDetail().isReady());
		assertTrue(weapon.isEquipped());

		data.give(1000000, GameData.UNIT_GOLD);
		LevelUpAction levelUp = new LevelUpAction();
		levelUp.setWeaponAndLevel(WEAPON, 1);
		assertEquals(1006, send(levelUp).getResultCode());
		assertEquals(2, weapon.getLevel());
		assertTrue(data.getGold() < 1000000);
		// Spending the whole gold balance leaves zero, so the next level up fails with 2003 and
		// the level stays 2.
		data.spend(data.getGold(), GameData.UNIT_GOLD);
		levelUp = new LevelUpAction();
		levelUp.setWeaponAndLevel(WEAPON, 2);
		assertEquals(2003, send(levelUp).getErrorCode());
		assertEquals(2, weapon.getLevel());

		// At level 9 the enhance is tried first with no gold (2003, level unchanged), then with
		// gold, when it raises the class by one and puts the level back to 1.
		weapon.setLevel(9);
		int weaponClass = weapon.getClassLevel();
		EnhanceAction enhance = new EnhanceAction();
		enhance.setTarget(WEAPON);
		assertEquals(2003, send(enhance).getErrorCode()); // no gold for its price
		assertEquals(9, weapon.getLevel());
		data.give(1000000, GameData.UNIT_GOLD);
		enhance = new EnhanceAction();
		enhance.setTarget(WEAPON);
		assertEquals(1028, send(enhance).getResultCode());
		assertEquals(weaponClass + 1, weapon.getClassLevel());
		assertEquals(1, weapon.getLevel());

		// State 2 is the state repair acts on; it answers 1026 and returns the weapon to 3.
		weapon.setState(2);
		RepairAction repair = new RepairAction();
		repair.setTarget(WEAPON);
		assertEquals(1026, send(repair).getResultCode());
		assertEquals(3, weapon.getState());
	}

	/** Sends the action and runs one frame of the dispatcher; the action's one answer. */
	private NetworkResult send(BaseAction action) {
		answers.clear();
		NetworkManager.getInstance().send(action, sender);
		// No answer may arrive during send itself; it comes only when update runs the next frame.
		assertTrue(answers.isEmpty());
		NetworkManager.getInstance().update();
		assertEquals(1, answers.size());
		return answers.get(0);
	}
}
