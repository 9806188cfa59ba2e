package com.app.game.stage;

import static com.evvolia.bloodyisland.GameHost.frames;
import static com.evvolia.bloodyisland.GameHost.framesLooping;
import static com.evvolia.bloodyisland.GameHost.input;
import static com.evvolia.bloodyisland.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.games.GamesManager;

import com.app.game.ui.GameState;
import com.engine.core.GameEngine;
import com.engine.game.logic.state.EventQueue;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.MessageWindow;
import com.evvolia.bloodyisland.page.pages.dialog.TimedDialog;
import com.evvolia.bloodyisland.page.pages.mainmenu.MainMenus;
import com.evvolia.bloodyisland.server.action.GameResultAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A battle as the page controller runs it: a stage started through configureStage loads into the
 * game page, is played and comes back to the main menu with its result; a player who falls is game
 * over, with the items he used taken, and told so; mode 3's start matches an opponent in a PvP room
 * and starts a PvP battle.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {
	private static final int GAME_PAGE_ID = 1002;
	private ActivityController<MainActivity> controller;
	private GameEngine game;
	private PageHandler pages;

	@Before
	public void start() throws Exception {
		// A device has an ANDROID_ID; the device id is made from it.
		// The menu music plays on the way back.
		controller = GameHost.start(GameHost.DEVICE_ID, false, true);
		game = GameHost.surface(controller.get());
		frames(game, 1);
		pages = PageHandler.getInstance();
	}

	@After
	public void stop() {
		controller.pause().stop().destroy();
	}

	/** Frames, with the main thread's messages in between, until done (at most max). */
	private void framesUntil(BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++) {
			game.onDrawFrame(null);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	private GamePage gamePage() {
		return (GamePage) pages.findChild(GAME_PAGE_ID);
	}

	@Test
	public void stageHeldUnderFireIsClearedAndReopensTheStageSelect() {
		GameData data = GameData.getInstance();
		int gold = data.getGold(), exp = data.getExp();
		pages.configureStage(1, 0, 0, 0, false, false);
		framesUntil(() -> gamePage() != null, 10);
		// The scene is built behind the loading window, which goes when the battle starts.
		framesUntil(() -> pages.findChild(10033) == null, 5);
		assertEquals(0, data.getAreaProgress().getCurrentStage());

		input(game, 0, 640, 300);
		framesUntil(() -> pages.findChild(1011) != null, 3000);
		assertNull(gamePage());
		assertTrue(pages.isInStage());
		assertEquals(1, data.getAreaProgress().getCurrentStage());
		assertEquals(gold + GameResultAction.CLEAR_GOLD, data.getGold());
		assertEquals(exp + GameResultAction.CLEAR_EXP, data.getExp());
	}

	@Test
	public void stageSceneShowsTheBackgroundOfItsArea() throws Exception {
		pages.configureStage(1, 1, 1, 10, false, false); // area 1: background 2
		framesUntil(() -> gamePage() != null && pages.findChild(10033) == null, 15);
		Field current = GameState.class.getDeclaredField("current");
		current.setAccessible(true);
		assertEquals(2, ((GameState) current.get(null)).getBackgroundIndex());
	}

	@Test
	public void playerWhoFallsIsGameOverAndLosesTheHealHeUsed() {
		GameData data = GameData.getInstance();
		data.getItemInventory().add(4, 2);
		pages.configureStage(1, 0, 0, 0, false, false);
		framesUntil(() -> gamePage() != null, 10);
		GamePage page = gamePage();
		// Nobody shoots: the first enemies reach the player and hit him; he heals once.
		framesUntil(() -> pages.findChild(10033) == null, 5);
		frames(game, 700);
		tap(game, 60, 740);
		framesUntil(() -> pages.findChild(10044) instanceof MessageWindow, 3000); // the game over
		assertNull(page.getParent());
		assertNotNull(pages.findChild(1005));
		assertNull(pages.findChild(1011));
		assertEquals(1, data.getItemInventory().getCount(4));
		assertEquals(0, data.getAreaProgress().getCurrentStage());
	}

	@Test
	public void modeThreeStartMatchesAnOpponentAndStartsAPvpBattle() throws Exception {
		GamesManager.getExistingInstance().signIn(null);
		ShadowLooper.idleMainLooper();
		EventQueue.getInstance().clear(); // past the tutorial
		pages.goToPage(10003);
		frames(game, 2);
		((MainMenus) pages.findChild(1005)).selectMode(3);
		tap(game, 1100, 730); // start: a heart, answered after its cloud save, then the matchmaking
		for (int i = 0; i < 300 && !(pages.findChild(1013) instanceof TimedDialog); i++)
			framesLooping(game, 1);
		assertTrue(pages.findChild(1013) instanceof TimedDialog);
		framesUntil(() -> gamePage() != null, 20);
		assertNull(pages.findChild(1013));
		assertNull(pages.findChild(1014));
	}
}
