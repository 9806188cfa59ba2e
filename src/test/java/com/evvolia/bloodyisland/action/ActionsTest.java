package com.evvolia.bloodyisland.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.app.play.model.GameResult;
import com.app.play.model.user.StaminaManager;
import com.app.play.model.user.card.CardData;
import com.b.l.b.b.j.DataStoreHandler;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.net.action.GameStartAction;
import com.evvolia.bloodyisland.protocol.action.EnhanceAction;
import com.evvolia.bloodyisland.protocol.action.EquipAction;
import com.evvolia.bloodyisland.protocol.action.LevelUpAction;
import com.evvolia.bloodyisland.protocol.action.RepairAction;
import com.evvolia.bloodyisland.server.action.ChargeAction;
import com.evvolia.bloodyisland.server.action.GameResultAction;
import com.evvolia.bloodyisland.server.action.StageStartAction;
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

	private final ArrayList<NetworkResult> answers = new ArrayList<NetworkResult>();
	private final NetworkListener sender = result -> answers.add(result);
	private GameData data;

	@Before
	public void setUp() {
		GameHost.offline();
		ChargeData.initTables();
		NetworkManager.getInstance().release();
		data = GameData.getInstance();
		data.clear();
	}

	@Test
	public void cardUseAndDiscard() {
		data.give(100000, GameData.UNIT_GEMS);
		CardUseAction use = new CardUseAction();
		use.writeTargets(2, WEAPON);
		NetworkResult answer = send(use);
		assertTrue(answer.isSuccess());
		assertEquals(1008, answer.getPacketId());
		WeaponData weapon = data.getWeaponHandler().getWeaponById(WEAPON);
		assertEquals(3, weapon.getState());
		assertTrue(weapon.isEquipped());
		assertTrue(data.getGems() < 100000);
		assertSaved(data.getGems(), GameData.UNIT_GEMS);

		// Short of gems: an error with its message, nothing paid.
		data.spend(data.getGems(), GameData.UNIT_GEMS);
		use = new CardUseAction();
		use.writeTargets(2, 3);
		answer = send(use);
		assertFalse(answer.isSuccess());
		assertEquals(2003, answer.getErrorCode());
		assertEquals("Error: not enough money for this purchase", answer.getMessage());

		// A discarded B-class card refunds gold by its class and leaves the deck.
		data.getCardDeck().add(new CardData(7, 102, 1));
		CardDiscardAction discard = new CardDiscardAction();
		discard.writeTarget(0);
		send(discard);
		assertEquals(ChargeData.getCashRewards().getValue(2), data.getGold());
		assertEquals(0, data.getCardDeck().getCount());
	}

	@Test
	public void stageStartAndResult() {
		StageStartAction start = new StageStartAction();
		start.set(1, 0, 0, false);
		assertEquals(1021, send(start).getPacketId());
		assertTrue(data.getFirstPlayTime() > 0);

		GameResult result = new GameResult();
		result.cleared = true;
		GameResultAction end = new GameResultAction();
		end.set(result, 1, 1, 0, 0, false);
		assertEquals(1019, send(end).getPacketId());
		assertEquals(GameResultAction.CLEAR_GOLD, data.getGold());
		assertEquals(GameResultAction.CLEAR_EXP, data.getExp());
		assertEquals(1, data.getAreaProgress().getCurrentStage());
		assertEquals(1, data.getAreaProgress().getStage(0, 0).getLevel());
		assertSaved(GameResultAction.CLEAR_GOLD, GameData.UNIT_GOLD);
	}

	@Test
	public void weaponEquipLevelUpEnhanceRepair() {
		WeaponData weapon = data.getWeaponHandler().getWeaponById(WEAPON);
		weapon.setState(3);
		EquipAction equip = new EquipAction();
		equip.setTarget(WEAPON);
		NetworkResult answer = send(equip);
		assertEquals(1010, answer.getResultCode());
		assertTrue(answer.getDetail().isReady());
		assertTrue(weapon.isEquipped());
		equip = new EquipAction();
		equip.setTarget(WEAPON);
		assertFalse(send(equip).getDetail().isReady());

		data.give(1000000, GameData.UNIT_GOLD);
		LevelUpAction levelUp = new LevelUpAction();
		levelUp.setWeaponAndLevel(WEAPON, 1);
		assertEquals(1006, send(levelUp).getResultCode());
		assertEquals(2, weapon.getLevel());
		assertTrue(data.getGold() < 1000000);
		data.spend(data.getGold(), GameData.UNIT_GOLD);
		levelUp = new LevelUpAction();
		levelUp.setWeaponAndLevel(WEAPON, 2);
		assertEquals(2003, send(levelUp).getErrorCode());
		assertEquals(2, weapon.getLevel());

		weapon.setLevel(9);
		int weaponClass = weapon.getClassLevel();
		EnhanceAction enhance = new EnhanceAction();
		enhance.setTarget(WEAPON);
		assertEquals(1028, send(enhance).getResultCode());
		assertEquals(weaponClass + 1, weapon.getClassLevel());
		assertEquals(1, weapon.getLevel());

		weapon.setState(2);
		RepairAction repair = new RepairAction();
		repair.setTarget(WEAPON);
		assertEquals(1026, send(repair).getResultCode());
		assertEquals(3, weapon.getState());
	}

	@Test
	public void chargeAndGameStart() {
		data.give(ChargeData.getShopItems().getValue(3), GameData.UNIT_GOLD);
		ChargeAction charge = new ChargeAction();
		charge.set(3, 1);
		NetworkResult answer = send(charge);
		assertEquals(1033, answer.getPacketId());
		assertEquals(1, answer.getData().readInt());
		assertEquals(1, data.getItemInventory().getCount(4));
		assertEquals(0, data.getGold());
		charge = new ChargeAction();
		charge.set(3, 1);
		assertEquals(2003, send(charge).getErrorCode());

		GameStartAction start = new GameStartAction();
		start.setType(2);
		assertTrue(send(start).isSuccess());
		assertEquals(StaminaManager.MAX - 2, data.getStamina().getValue());
		StaminaManager.getInstance().use(data.getStamina().getValue());
		start = new GameStartAction();
		start.setType(1);
		assertEquals(1030, send(start).getErrorCode());
	}

	@Test
	public void playerStateSaveLoadRoundTrip() {
		data.setLevel(3);
		data.give(700, GameData.UNIT_GOLD);
		data.give(40, GameData.UNIT_GEMS);
		data.addExp(250);
		StaminaManager.getInstance().use(1);
		data.getItemInventory().add(5, 2);
		data.getTaskTracker().addProgress(19, 2, false);
		data.getAreaProgress().clearStage(0, 0, true);
		data.getCardDeck().add(new CardData(33, 101, 4));
		data.getWeaponHandler().getWeaponById(WEAPON).setLevel(5);
		data.markPlay();
		long played = data.getLastPlayTime();
		assertEquals(1, save());

		data.clear();
		assertEquals(1, load());
		assertEquals(3, data.getLevel());
		assertEquals(700, data.getGold());
		assertEquals(40, data.getGems());
		assertEquals(250, data.getExp());
		assertEquals(StaminaManager.MAX - 1, data.getStamina().getValue());
		assertEquals(2, data.getItemInventory().getCount(5));
		assertEquals(2, data.getTaskTracker().getProgress(19));
		assertEquals(1, data.getAreaProgress().getStage(0, 0).getType());
		assertEquals(4, data.getCardDeck().getCard(33).getLevel());
		assertEquals(5, data.getWeaponHandler().getWeaponById(WEAPON).getLevel());
		assertEquals(played, data.getLastPlayTime());
	}

	/** Sends the action and runs one frame of the dispatcher; the action's one answer. */
	private NetworkResult send(BaseAction action) {
		answers.clear();
		NetworkManager.getInstance().send(action, sender);
		assertTrue(answers.isEmpty());
		NetworkManager.getInstance().update();
		assertEquals(1, answers.size());
		return answers.get(0);
	}

	/** The saved file holds amount of currency unit. */
	private void assertSaved(int amount, int unit) {
		data.clear();
		assertEquals(1, load());
		assertEquals(amount, unit == GameData.UNIT_GEMS ? data.getGems() : data.getGold());
	}

	private int save() {
		final int[] result = { -1 };
		DataStoreHandler.getInstance().save3(flag -> result[0] = flag);
		return result[0];
	}

	private int load() {
		final int[] result = { -1 };
		DataStoreHandler.getInstance().load2(flag -> result[0] = flag);
		return result[0];
	}
}
