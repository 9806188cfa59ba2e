package com.app.game.data.mission;

import com.core.game.model.service.ServiceLocator;
import com.core.game.model.service.point.PointManager;
import com.game.logic.model.data.point.PointBank;

/**
 * The missions of the mission service (PointManager) as the reward window reads them: by kind
 * (1 to 3), done or not and claimed or not. A claimed mission leaves the done-unclaimed ones, so
 * next gives the first one left.
 */
public class MissionSet {
	private PointManager manager() {
		return ServiceLocator.get().getPointManager();
	}

	public int getCount(int kind, boolean done, boolean claimed) {
		return manager().countMissions(kind, done, claimed);
	}

	public Mission get(int kind, boolean done, boolean claimed, int index) {
		PointBank bank = manager().getMission(kind, done, claimed, index);
		return bank == null ? null : new Mission(bank);
	}

	public Mission next(int kind, boolean done, boolean claimed) {
		return get(kind, done, claimed, 0);
	}
}
