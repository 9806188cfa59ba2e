/*
 * Starts the game through GameHost, gives it a surface and renders one frame so that the page
 * controller exists, then clears the player data. Each test drives the controller with frames and
 * taps, and reads the results back through findChild, findTimer, the mail and stamina counts, and
 * the strings drawn on a recording canvas. Teardown resets the time zone, because setLocalHour
 * changes it, and destroys the activity.
 */
package com.evvolia.bloodyisland.page;

import static com.evvolia.bloodyisland.GameHost.frames;
import static com.evvolia.bloodyisland.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.graphics.Canvas;
import com.app.play.model.user.StaminaManager;
import com.app.sprite.Entity;
import com.engine.core.GameEngine;
import com.engine.game.data.store.record.RewardTable;
import com.engine.game.resource.Strings;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.loading.LoadingWindow;
import com.evvolia.bloodyisland.server.ErrorWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The page controller as the engine runs it from the first frame: windows opened by number one
 * at a time per depth, the event mails of the main menu's frames, the task banner, and the stage
 * select that starts a stage for a heart (without one, a failed request's error that back closes).
 */
@RunWith(RobolectricTestRunner.class)
public class PageHandlerTest {
	private ActivityController<MainActivity> controller;
	private GameEngine game;
	private PageHandler pages;

	@Before
	public void start() throws Exception {
		controller = GameHost.start(GameHost.DEVICE_ID, false, false);
		game = GameHost.surface(controller.get());
		// The first frame builds the page controller that getInstance returns.
		frames(game, 1);
		pages = PageHandler.getInstance();
		GameData.getInstance().clear(); // a new player's data, none left by another test
	}

	@After
	public void stop() {
		TimeZone.setDefault(null);
		controller.pause().stop().destroy();
	}

	/**
	 * Counts children of a type by probing every id from -5 to 19999; windows with ids outside
	 * that range are not counted.
	 */
	private int count(Class<?> type) {
		int n = 0;
		for (int id = -5; id < 20000; id++)
			if (type.isInstance(pages.findChild(id)))
				n++;
		return n;
	}

	@Test
	public void windowsOpenOnePerDepthAndTheNextWhenTheFirstIsGone() {
		ArrayList<Integer> ready = new ArrayList<>();
		ArrayList<Entity> windows = new ArrayList<>();
		// Two requests for window 10048 at the same depth, with ids 5 and 6; each listener records
		// the id and the window it receives.
		pages.openPageWithListener(0, 10048, 5, null, (window, id, data) -> { ready.add(id); windows.add(window); });
		pages.openPageWithListener(0, 10048, 6, null, (window, id, data) -> { ready.add(id); windows.add(window); });
		// After two frames only id 5 is open, and id 6 waits behind it.
		frames(game, 2);
		assertEquals("[5]", ready.toString());
		assertTrue(windows.get(0) instanceof OkCancelWindow);
		assertEquals(5, windows.get(0).getId());

		// Releasing the first window lets the next frame open the queued one.
		windows.get(0).release();
		frames(game, 1);
		assertEquals("[5, 6]", ready.toString());
		assertTrue(pages.findChild(6) instanceof OkCancelWindow);
	}

	/** Moves the default time zone so that the local time now is hour:30. */
	private static void setLocalHour(int hour) {
		long day = 24 * 3600000L;
		// Same derivation as a fixed-hour zone. For hour 12, 45,000,000 ms minus the current time,
		// reduced modulo one day, gives the offset that makes local time 12:30.
		long offset = Math.floorMod((hour * 60 + 30) * 60000L - System.currentTimeMillis(), day);
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
	}

	@Test
	public void mainMenuFramesGiveTheEventMailsOncePerSlotHour() {
		pages.setPage(10003);
		int mails = GameData.getInstance().getMailHandler().getMailCount();
		setLocalHour(12);
		frames(game, 300);
		// Frames at local hour 12 add three mails.
		assertEquals(mails + 3, GameData.getInstance().getMailHandler().getMailCount());
		setLocalHour(13);
		frames(game, 100);
		setLocalHour(12);
		frames(game, 100);
		// After hour 13 and a return to hour 12, the count stands at three more mails.
		assertEquals(mails + 6, GameData.getInstance().getMailHandler().getMailCount());
	}

	@Test
	public void pendingTaskProgressShowsTheMissionsClaimRewardInTheBannerAndPaysNothing() {
		GameData data = GameData.getInstance();
		int gems = data.getGems(), gold = data.getGold();
		// Adds progress to task 26; the findTimer check below shows that the banner timer 1012
		// appears only once pending results are sent.
		data.getTaskTracker().addProgress(26, 3, true);
		assertNull(pages.findTimer(1012));
		pages.sendPendingItemResults();
		assertEquals(gems, data.getGems()); // the mission window's claim pays it
		assertEquals(gold, data.getGold());
		assertNotNull(pages.findTimer(1012));
		List<String> texts = new ArrayList<>();
		// The canvas records every drawn string, so the banner text can be matched against the
		// format built from the same strings and reward table.
		pages.draw(new Canvas() {
			@Override
			public void drawString(String text, float x, float y, int anchor) {
				texts.add(text);
			}
		});
		assertTrue(texts.contains(String.format(Strings.get(10, 28),
				Strings.rewardText(RewardTable.getRewardType(26), RewardTable.getRewardAmount(26, 0)))));
	}

	@Test
	public void stageSelectStartsAnOpenStageOfItsAreaForAHeart() {
		StaminaManager stamina = StaminaManager.getInstance();
		// Empties stamina so that the first start attempt cannot be paid for.
		stamina.use(StaminaManager.MAX);
		pages.showStageSelect(0, 0);
		// Two taps in the stage select. With no hearts, the second leads to one error window.
		tap(game, 165 + 200 + 75, 200 + 75);
		tap(game, 165 + 75, 200 + 75);
		frames(game, 1);
		assertEquals(1, count(ErrorWindow.class));
		assertNull(pages.findChild(1011).findChild(-1)); // the answered start's request is gone
		// Back closes the error, and the stage select 1011 stays open.
		controller.get().onBackPressed();
		assertNotNull(pages.findChild(1011));

		stamina.add(1);
		// With one heart, the same tap spends it, closes the stage select, and on the following
		// frame opens a loading window.
		tap(game, 165 + 75, 200 + 75);
		frames(game, 1);
		assertEquals(0, stamina.getValue());
		assertNull(pages.findChild(1011));
		frames(game, 1);
		assertEquals(1, count(LoadingWindow.class));
	}
}
