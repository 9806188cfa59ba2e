package com.evvolia.bloodyisland.page.pages.mainmenu;

import static com.evvolia.bloodyisland.GameHost.frames;
import static com.evvolia.bloodyisland.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.play.model.GameResult;
import com.app.play.model.user.StaminaManager;
import com.app.util.Clock;
import com.engine.core.GameEngine;
import com.engine.game.logic.state.EventQueue;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.MessageWindow;
import com.evvolia.bloodyisland.page.pages.dialog.ConfirmWindow;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.gift.GiftWindow;
import com.evvolia.bloodyisland.page.pages.loading.LoadingWindow;
import com.evvolia.bloodyisland.page.pages.dialog.PurchaseWindow;
import com.evvolia.bloodyisland.page.pages.menu.SpecialBuyWindow;
import com.evvolia.bloodyisland.page.pages.ranking.RankingDetailWindow;
import com.evvolia.bloodyisland.page.pages.shop.ShopWindow;
import com.evvolia.bloodyisland.page.pages.start.StartWindow;
import com.evvolia.bloodyisland.server.ErrorWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main menu's windows as the engine runs them: the shop opened from the top bar selling gold
 * for gems, the membership bought at the store, the popups of the first main-menu entry, the
 * back key's prompt and exit window, a new player's tutorial, the rate prompt after plays, the
 * free gift, claimed once in its cooldown, and survival and PvP, which start for hearts.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	private ActivityController<MainActivity> controller;
	private GameEngine game;
	private PageHandler pages;

	@Before
	public void start() throws Exception {
		controller = GameHost.start(GameHost.DEVICE_ID, false, true);
		game = GameHost.surface(controller.get());
		frames(game, 1);
		pages = PageHandler.getInstance();
	}

	@After
	public void stop() {
		controller.pause().stop().destroy();
	}

	@Test
	public void topBarGoldOpensTheShopWhichSellsGoldForGems() {
		EventQueue.getInstance().clear(); // past the tutorial
		pages.goToPage(10003);
		frames(game, 2);
		GameData data = GameData.getInstance();
		data.give(150, GameData.UNIT_GEMS);
		int gold = data.getGold(), gems = data.getGems();

		tap(game, 380, 70); // gold box of the top bar
		frames(game, 12); // the shop slides in
		assertTrue(pages.findChild(10020) instanceof ShopWindow);
		tap(game, 640, 210); // first row: 10000 gold for 100 gems
		frames(game, 2);
		assertEquals(gold + 10000, data.getGold());
		assertEquals(gems - 100, data.getGems());
		assertTrue(pages.findChild(10044) instanceof MessageWindow);

		controller.get().onBackPressed(); // the toast closed
		data.spend(data.getGems(), GameData.UNIT_GEMS);
		tap(game, 640, 298); // second row, short of gems
		frames(game, 2);
		assertEquals(gold + 10000, data.getGold());
		assertTrue(pages.findChild(-1) instanceof ErrorWindow);
	}

	@Test
	public void membershipIsRunOnceTheStoreIsPaid() {
		EventQueue.getInstance().clear();
		pages.goToPage(10003);
		frames(game, 2);
		pages.openPage(0, 10056); // the hub's store button
		frames(game, 12);
		tap(game, 640, 210); // first membership: its purchase window
		frames(game, 12);
		SpecialBuyWindow special = (SpecialBuyWindow) pages.findChild(1);

		tap(game, 490, 596); // Buy: the store stand-in leaves it unpaid
		frames(game, 1);
		assertTrue(pages.findChild(10044) instanceof MessageWindow);
		assertEquals(0, GameData.getInstance().getMembershipExpiry());

		special.onCharge("signature", 0); // the store's answer once paid
		frames(game, 2);
		// The first membership's 15 days, less the moments passed since.
		long days = (GameData.getInstance().getMembershipExpiry() - Clock.now()) / 86400000L;
		assertEquals(14, days);
		assertNull(special.getParent());
	}

	@Test
	public void firstMainMenuEntryOpensItsPopupsOneAfterAnother() {
		GameData data = GameData.getInstance();
		data.setAttendancePending(true);
		data.setCouponPending(true);
		pages.goToPage(10003);
		frames(game, 2);
		assertTrue(pages.findChild(6) instanceof StartWindow);
		assertNull(pages.findChild(8));

		controller.get().onBackPressed();
		frames(game, 1);
		assertNull(pages.findChild(6));
		RankingDetailWindow coupons = (RankingDetailWindow) pages.findChild(8);
		assertEquals(2, coupons.getTab());

		// The start-up popups are shown once: entering again does not open them.
		coupons.release();
		data.setAttendancePending(true);
		pages.goToPage(10003);
		frames(game, 2);
		assertNull(pages.findChild(6));
	}

	@Test
	public void backAsksTheDailyPromptOnceThenTheExitWindowFinishesTheGame() {
		EventQueue.getInstance().clear();
		pages.goToPage(10003);
		frames(game, 2);
		controller.get().onBackPressed();
		frames(game, 12);
		assertTrue(pages.findChild(10063) instanceof ConfirmWindow);
		tap(game, 495, 596); // its OK: the prompt is answered

		controller.get().onBackPressed();
		frames(game, 12);
		assertTrue(pages.findChild(10067) instanceof PurchaseWindow);
		tap(game, 498, 546); // yes
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void newDaysAttendanceShowsItsRewardWhichOneClaimGivesOnce() {
		GameData data = GameData.getInstance();
		data.setAttendanceDay(3);
		data.setAttendanceRewardReady(true); // the title's new day
		int gold = data.getGold();
		pages.goToPage(10003);
		frames(game, 2);
		StartWindow window = (StartWindow) pages.findChild(6);
		tap(game, 640, 661); // OK, twice before the answer
		tap(game, 640, 661);
		frames(game, 2);
		assertNull(window.getParent());
		assertEquals(gold + 300, data.getGold());
	}

	@Test
	public void newPlayerTakesTheTutorialToItsEndWithoutGold() {
		pages.goToPage(10003);
		frames(game, 2);
		int[][] steps = {
			{ 640, 400 }, { 640, 400 }, { 640, 400 }, // popup, zoom on stage mode, popup
			{ 84, 685 }, // zoom on the weapon button: the weapon page
			{ 1120, 585 }, // zoom on its level-up button: the confirm
			{ 905, 518 }, // highlight on OK: refused, no gold
		};
		for (int[] step : steps) {
			tap(game, step[0], step[1]);
			frames(game, 12);
		}
		controller.get().onBackPressed(); // the error
		tap(game, 1200, 170); // the weapon page's loadout button: the hub
		frames(game, 2);
		for (int i = 0; i < 3; i++) { // popup, zoom on time mode, popup
			tap(game, 640, 400);
			frames(game, 12);
		}
		assertTrue(EventQueue.getInstance().isFinished());
		controller.get().onBackPressed(); // no skip question: the prompt
		frames(game, 12);
		assertTrue(pages.findChild(10063) instanceof ConfirmWindow);
	}

	@Test
	public void ratePromptOpensAgainAtTheTwentiethPlayAfterItWasDeclined() {
		EventQueue.getInstance().clear();
		GameData.getInstance().setRatingState((byte) 1); // declined once
		GameResult result = new GameResult();
		result.resultCode = 3; // the page stays
		for (int i = 0; i < 19; i++)
			pages.onGameResult(result);
		frames(game, 1);
		pages.goToPage(10003);
		frames(game, 2);
		assertTrue(pages.findChild(7) instanceof OkCancelWindow);
	}

	@Test
	public void freeGiftOfTheMenuIsClaimedOnceAndInTheCooldownBackAndTheCardClaimNothing() {
		EventQueue.getInstance().clear();
		pages.goToPage(10003);
		frames(game, 12);
		tap(game, 1031, 299); // side button 4, there while the gift is ready
		frames(game, 12);
		GiftWindow gift = (GiftWindow) pages.findChild(10043);
		tap(game, 649, 376); // the card: the draw
		GameData data = GameData.getInstance();
		int gold = data.getGold(), gems = data.getGems();
		assertEquals(0, gift.onBackPressed()); // in the cooldown
		assertEquals(gold, data.getGold());
		assertEquals(gems, data.getGems());
		frames(game, 1); // the claim's answer gives the reward and closes the window
		assertNull(gift.getParent());
		assertTrue(data.getGold() > gold || data.getGems() > gems);

		gift = new GiftWindow(0, 0, 1280, 800);
		pages.addChild(gift);
		tap(game, 640, 350); // the card does nothing in the cooldown
		assertNull(gift.findChild(16));
		tap(game, 900, 110); // the close button of the frame
		assertNull(gift.getParent());
	}

	@Test
	public void survivalAndPvpStartForHeartsAsStagesDo() {
		EventQueue.getInstance().clear(); // past the tutorial
		pages.goToPage(10003);
		frames(game, 2);
		StaminaManager stamina = StaminaManager.getInstance();
		stamina.use(StaminaManager.MAX);
		MainMenus menu = (MainMenus) pages.findChild(1005);
		for (int mode = 2; mode <= 3; mode++) {
			menu.selectMode(mode);
			tap(game, 1111, 732); // the mode's start
			frames(game, 12);
			assertTrue(pages.findChild(-1) instanceof ErrorWindow);
			controller.get().onBackPressed();
		}

		stamina.add(3);
		tap(game, 1111, 732); // PvP: one heart, then the matchmaking
		frames(game, 1);
		assertEquals(2, stamina.getValue());
		menu.selectMode(2);
		tap(game, 1111, 732); // survival: two hearts, then its loading
		frames(game, 2);
		assertEquals(0, stamina.getValue());
		assertTrue(pages.findChild(10033) instanceof LoadingWindow);
	}
}
