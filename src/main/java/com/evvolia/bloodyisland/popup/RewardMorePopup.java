package com.evvolia.bloodyisland.popup;

import java.util.ArrayList;

import com.app.util.MessageData;
import com.app.util.MiscUtil;
import com.engine.game.resource.TextTable;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.page.PageHandler;

/**
 * Rewards received at once: show gives each one (amount of a currency unit, GameData.give) to the
 * player and tells them in the message window (10044) on the top popup depth, a line a reward.
 */
public class RewardMorePopup {
	private static final int DEPTH = 9;

	private final ArrayList<int[]> rewards = new ArrayList<>();

	public void addReward(int type, int amount) {
		rewards.add(new int[] { type, amount });
	}

	public void show() {
		StringBuilder text = new StringBuilder();
		for (int[] reward : rewards) {
			GameData.getInstance().give(reward[1], reward[0]);
			text.append(TextTable.getRewardName(reward[0])).append(" x").append(MiscUtil.formatWithCommas(reward[1])).append('\n');
		}
		PageHandler page = PageHandler.getInstance();
		if (!rewards.isEmpty() && page != null)
			page.openPageWithData(DEPTH, 10044, new MessageData(text.toString().trim(), 2000, true));
	}
}
