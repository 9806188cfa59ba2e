package com.evvolia.bloodyisland.net.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.game.logic.charge.data.table.ChargeData;

import network.NetworkListener;
import network.NetworkManager;
import network.result.NetworkResult;

/**
 * Rewards the pages ask for through the dispatcher (gacha draws, ranking and record rewards) reach
 * the player state and answer under the names the pages read.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardRequestTest {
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
	public void itemsAreGivenAndRecordClaimAnswers() {
		RewardRequest items = new RewardRequest();
		items.setCount(2);
		items.addItem(GameData.UNIT_GOLD, 500);
		items.addItem(GameData.UNIT_GEMS, 7);
		NetworkResult answer = send(items);
		assertTrue(answer.isSuccess());
		assertEquals(1022, answer.getCommand());
		assertEquals(500, data.getGold());
		assertEquals(7, data.getGems());

		RewardRequest record = new RewardRequest();
		record.build();
		answer = send(record);
		assertEquals(1031, answer.getProtocol());
		assertEquals(500, data.getGold());
	}

	private NetworkResult send(RewardRequest request) {
		answers.clear();
		NetworkManager.getInstance().send(request, sender);
		NetworkManager.getInstance().update();
		assertEquals(1, answers.size());
		return answers.get(0);
	}
}
