package com.evvolia.bloodyisland.log;

import app.games.GamesManager;

import com.evvolia.bloodyisland.analytics.AnalyticsEvents;
import com.evvolia.bloodyisland.analytics.AnalyticsKeys;

/**
 * The play record of one battle, the wave it reached in its mode (1 stage, 2 survival, 3 PvP): sent
 * as an analytics event labelled with the mode, and as a score to the mode's leaderboard.
 */
public class ReplayLog {
	private int mode;
	private int wave;

	public void set(int mode, int wave) {
		this.mode = mode;
		this.wave = wave;
	}

	public void send() {
		String label = mode == 1 ? AnalyticsKeys.STAGE : mode == 2 ? AnalyticsKeys.SURVIVAL : mode == 3 ? AnalyticsKeys.PVP : null;
		AnalyticsEvents.sendEvent(AnalyticsKeys.SURVIVAL_WAVE, AnalyticsKeys.formatWave(wave), label, 1);
		GamesManager games = GamesManager.getExistingInstance();
		if (games != null)
			games.submitScore(mode, wave);
	}
}
