package com.evvolia.bloodyisland.log;

import com.evvolia.bloodyisland.analytics.AnalyticsEvents;
import com.evvolia.bloodyisland.analytics.AnalyticsKeys;

/**
 * The play record of one battle, sent as an analytics event: the wave it reached, labelled with the
 * mode (1 stage, 2 survival, 3 PvP).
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
	}
}
