package com.evvolia.bloodyisland.page.pages.dialog;

import static com.evvolia.bloodyisland.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import com.app.sprite.Entity;
import com.app.play.model.user.task.TaskTracker;
import com.core.game.model.service.ServiceLocator;
import com.core.game.model.service.point.PointManager;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.game.menu.image.GlobalImageMenu;
import network.NetworkManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mission reward window (10064) on a page, driven with touches and frames as the engine
 * delivers them: claiming gives the rewards of every mission done, and the answer on the next frame
 * closes the window, as it does when there is nothing to claim.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceWindowTest {
	private Entity page;
	private GameData data;

	@Before
	public void setUp() {
		Activity activity = GameHost.offline();
		NetworkManager.getInstance().release();
		GlobalImageMenu.loadAll(activity);
		data = GameData.getInstance();
		data.clear();
		page = new Entity(0, 0, 1280, 800);
	}

	@Test
	public void missionsDoneAreClaimedTogether() {
		TaskTracker tracker = data.getTaskTracker();
		tracker.addProgress(20, 12, false);
		tracker.addProgress(27, 5, false);
		int gold = data.getGold();
		int[] claimed = { 0 };
		AttendanceWindow window = new AttendanceWindow(0, 0, 1280, 800);
		window.showMissions();
		window.setCallback(() -> claimed[0]++);
		page.addChild(window);
		page.update();
		tap(page, 640, 661);
		// repeating mission 20 done twice (gold), achievement 27 once (gems)
		assertEquals(gold + 1000, data.getGold());
		assertEquals(5, data.getGems());
		NetworkManager.getInstance().update();
		assertNull(window.getParent());
		assertEquals(1, claimed[0]);
		PointManager missions = ServiceLocator.get().getPointManager();
		assertEquals(0, missions.getPendingCount());
		assertEquals(2, missions.getMission(2, false, false, 0).getPoints());
	}

	@Test
	public void windowWithNothingToClaimClosesOnOk() {
		AttendanceWindow window = new AttendanceWindow(0, 0, 1280, 800);
		window.showMissions();
		page.addChild(window);
		page.update();
		tap(page, 640, 661);
		NetworkManager.getInstance().update();
		assertNull(window.getParent());
	}
}
