package com.evvolia.bloodyisland.page.pages.weapon;

import static com.evvolia.bloodyisland.GameHost.frames;
import static com.evvolia.bloodyisland.GameHost.framesLooping;
import static com.evvolia.bloodyisland.GameHost.input;
import static com.evvolia.bloodyisland.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.util.list.ListPanel;
import com.app.util.list.ScrollList;
import com.b.d.IntValue;
import com.engine.core.GameEngine;
import com.engine.game.data.store.record.RewardTable;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.OkWindow;
import com.evvolia.bloodyisland.page.pages.mainmenu.MainMenuActionListener;
import com.evvolia.bloodyisland.page.pages.mainmenu.MainMenus;
import com.evvolia.bloodyisland.page.pages.record.RecordPage;
import com.game.logic.charge.ChargeIndex;
import com.game.logic.charge.data.table.ChargeData;
import com.game.logic.data.user.weapon.WeaponHandler;

import app.games.GamesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The feature pages under the page handler, tapped as the engine passes touches: moving an equipped
 * weapon in the equip order re-sorts the slot list, a slot tap selects its weapon, the loadout
 * button leaves with it, the equip button takes it off through the request dispatcher and counts
 * the weapon missions (its answer let go once the page is left), a swipe on the hub's weapon
 * carousel picks the weapon the weapon page opens on, and a locked weapon's card, used, offers the
 * enhance button, which raises it a level for the price its confirm names; the mission window lists
 * a done mission first, and its reward button gives the reward once, tapped twice or not, shows it
 * and lists the mission as claimed; the weapon page's labels and the mission list's rows show their
 * texts; the ranking's PvP reward is claimed once; the leaderboard asks a signed-out player to sign
 * in and once signed in shows the board with his record.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturePagesTest {
	private ActivityController<MainActivity> controller;
	private GameEngine game;
	private PageHandler root;
	private int loadout = -1;

	/** The game as it starts: the page controller is up and waits on the splash, with no page shown. */
	@Before
	public void setUp() throws Exception {
		controller = GameHost.start(GameHost.DEVICE_ID, false, false);
		game = GameHost.surface(controller.get());
		frames(game, 1);
		root = PageHandler.getInstance();
		GameData.getInstance().clear();
		GamesManager.getExistingInstance().getClient().getApiClient().disconnect(); // signed out, as a new player
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	private int slotWeapon(MainMenuWeaponPage page, int index) {
		return ((SlotUnit) ((ListPanel) page.findChild(2)).getItem(index)).getUnitId();
	}

	@Test
	public void reorderSelectAndLeave() {
		MainMenuWeaponPage page = new MainMenuWeaponPage(0, 0, 1280, 800);
		root.addChild(page);
		page.setListener(new MainMenuActionListener() {
			public void showWeaponMenu() {}
			public void showOptionsMenu() {}
			public void selectMode(int id) {}
			public void selectLoadout(int id) { loadout = id; }
			public void onWeaponIdChanged(int newId) {}
		});
		// The default weapons: 11 first and 1 second in the equip order, both equipped.
		assertEquals(11, slotWeapon(page, 0));
		assertEquals(1, slotWeapon(page, 1));

		page.setWeapon(11);
		tap(game, 1233, 381); // the right arrow of the equipped weapon
		WeaponHandler weapons = GameData.getInstance().getWeaponHandler();
		assertEquals(1, weapons.getWeaponById(11).getUniqueId());
		assertEquals(1, slotWeapon(page, 0));
		assertEquals(11, slotWeapon(page, 1));

		input(game, 0, 30, 700); // a drag on the slot list, begun on the first slot
		input(game, 2, 300, 700);
		input(game, 1, 300, 700);
		assertFalse(((ListPanel) page.findChild(2)).getItem(0).isPressed()); // the press ended with the drag

		tap(game, 30, 700); // the first slot: weapon 1
		tap(game, 1200, 170); // the loadout button
		assertEquals(1, loadout);
	}

	@Test
	public void equipButtonTakesTheWeaponOff() {
		MainMenuWeaponPage page = new MainMenuWeaponPage(0, 0, 1280, 800);
		root.addChild(page);
		page.setWeapon(11);
		assertNotNull(page.findChild(34)); // the equip-order arrows of an equipped weapon
		tap(game, 1100, 490); // the equip button
		for (int i = 0; i < 50 && GameData.getInstance().getWeaponHandler().getWeaponById(11).isEquipped(); i++)
			frames(game, 1);
		frames(game, 1); // the answer reaches the page on the frame after the save
		assertFalse(GameData.getInstance().getWeaponHandler().getWeaponById(11).isEquipped());
		assertEquals(1, GameData.getInstance().getWeaponHandler().getEquippedCount());
		assertNull(page.findChild(34)); // the page was rebuilt on the answer
		// the achievements under way: 26 weapons equipped, 27 weapons owned
		assertEquals(1, GameData.getInstance().getPointManager().getMission(3, false, false, 0).getPoints());
		assertEquals(2, GameData.getInstance().getPointManager().getMission(3, false, false, 1).getPoints());
	}

	@Test
	public void pageLeftBeforeTheEquipAnswerLetsTheAnswerGo() {
		MainMenuWeaponPage page = new MainMenuWeaponPage(0, 0, 1280, 800);
		root.addChild(page);
		page.setWeapon(11);
		tap(game, 1100, 490); // the equip button
		page.dispose(); // left at once
		frames(game, 3);
		assertFalse(GameData.getInstance().getWeaponHandler().getWeaponById(11).isEquipped());
	}

	@Test
	public void hubCarouselPicksTheWeaponAndAUsedCardIsEnhancedForItsPrice() {
		MainMenus menu = new MainMenus(0, 0, 1280, 800, false);
		root.addChild(menu);
		menu.open(0); // the hub, its weapon carousel on the first weapon
		WeaponHandler weapons = GameData.getInstance().getWeaponHandler();
		int next = weapons.getCodeAt(1);
		input(game, 0, 900, 300); // swipe the carousel to the next weapon
		input(game, 1, 300, 300);
		tap(game, 84, 685); // the weapon button: the weapon page opens on it
		MainMenuWeaponPage page = (MainMenuWeaponPage) menu.findChild(4);
		ListPanel slots = (ListPanel) page.findChild(2);
		for (int i = 0; i < slots.getCount(); i++) // the selected slot shows the touch effect
			assertEquals(slotWeapon(page, i) == next, ((SlotUnit) slots.getItem(i)).hasTouchEffect());

		page.setWeapon(12); // a locked card
		tap(game, 640, 302); // its card in the middle: used, it becomes a card
		for (int i = 0; i < 50 && weapons.getWeaponById(12).getState() == 1; i++)
			frames(game, 1);
		frames(game, 1);
		assertEquals(2, weapons.getWeaponById(12).getState());
		assertNotNull(page.findChild(6)); // the enhance button

		GameData data = GameData.getInstance();
		data.give(100000, GameData.UNIT_GOLD);
		controller.get().onBackPressed(); // the card's toast
		tap(game, 1120, 530); // enhance: the confirm names the price
		frames(game, 12);
		tap(game, 905, 518); // its OK
		for (int i = 0; i < 50 && weapons.getWeaponById(12).getLevel() == 1; i++)
			frames(game, 1);
		frames(game, 1); // the answer reaches the page
		assertEquals(2, weapons.getWeaponById(12).getLevel());
		assertEquals(100000 - ChargeData.getBox(ChargeIndex.indexOf(12)).getValue(0), data.getGold());
	}

	@Test
	public void missionWindowListsDoneMissionsFirstAndClaimsOne() {
		GameData data = GameData.getInstance();
		data.getTaskTracker().addProgress(19, 2, false); // two heals: daily mission 19 is done
		root.openPage(0, 10037);
		frames(game, 12); // the window slides in; its rows add their reward buttons when drawn
		ScrollList list = (ScrollList) root.findChild(10037).findChild(3);
		assertEquals(3, list.getCount()); // the daily and repeating missions: 19 done, 4 and 20 not
		RecordPage row = (RecordPage) list.getItem(0);
		assertEquals(19, row.getRecord().getStatus());

		int gold = data.getGold();
		Bounds b = row.getBounds();
		tap(game, b.x + 830, b.y + 50); // the reward button
		frames(game, 2);
		assertEquals(gold + RewardTable.getRewardAmount(19, 0), data.getGold());
		assertTrue(root.findChild(4) instanceof OkWindow); // the reward popup
		assertEquals(19, ((RecordPage) list.getItem(2)).getRecord().getStatus()); // claimed: listed last
		assertEquals(0, data.getPointManager().getPendingCount());
	}

	@Test
	public void missionRewardTappedTwiceBeforeTheAnswerIsGivenOnce() {
		GameData data = GameData.getInstance();
		data.getTaskTracker().addProgress(19, 2, false); // daily mission 19 done
		root.openPage(0, 10037);
		frames(game, 12);
		Bounds b = ((ScrollList) root.findChild(10037).findChild(3)).getItem(0).getBounds();
		int gold = data.getGold();
		tap(game, b.x + 830, b.y + 50); // the reward button
		tap(game, b.x + 830, b.y + 50); // again, before the answer
		frames(game, 2);
		assertEquals(gold + RewardTable.getRewardAmount(19, 0), data.getGold());
	}

	@Test
	public void weaponPageLabelsAndMissionListRowsShowTheirTexts() {
		MainMenuWeaponPage page = new MainMenuWeaponPage(0, 0, 1280, 800);
		root.addChild(page);
		page.setWeapon(11); // of class 6
		GameData.getInstance().getTaskTracker().addProgress(19, 2, false); // daily mission 19 done
		root.openPage(0, 10064); // the mission list the missions window opens
		frames(game, 12);
		List<String> texts = new ArrayList<>();
		root.draw(new Canvas() {
			@Override
			public void drawString(String text, float x, float y, int anchor) {
				texts.add(text);
			}
		});
		assertTrue(texts.contains("$5ed8ddTHOMPSON $e1cd45(Weapon class 6 name)"));
		assertTrue(texts.contains("$e1cd45Weapon 11 type line"));
		assertTrue(texts.contains("Mission Daily mission: use 2 heals: reward Reward name: gold x500"));
	}

	@Test
	public void rankingButtonShowsThePvpBoardWhoseRewardIsClaimedOnce() throws Exception {
		GamesManager games = GamesManager.getExistingInstance();
		games.signIn(null);
		shadowOf(Looper.getMainLooper()).idle();
		root.onReplay(3, 6); // a PvP battle's record: wave 6
		games.showLeaderboards(); // the main menu's ranking button
		frames(game, 12);
		tap(game, 787, 214); // the PvP tab: the player is first of one
		frames(game, 3);
		assertEquals(1, ((ScrollList) root.findChild(10066).findChild(8).findChild(2)).getCount());
		tap(game, 940, 213); // the rewards
		frames(game, 12);
		tap(game, 639, 675); // claim: rank 1 gives 100 + 1 + 100 / 10 gems and 100 x 100 gold
		framesLooping(game, 10);
		GameData data = GameData.getInstance();
		assertEquals(111, data.getGems());
		assertEquals(10000, data.getGold());

		tap(game, 920, 110); // close the rewards, then open them again: nothing more to claim
		frames(game, 12);
		tap(game, 940, 213);
		frames(game, 12);
		assertNull(root.findChild(10072).findChild(5));
	}

	@Test
	public void leaderboardWaitsForSignInThenShowsTheBoard() {
		GamesManager games = GamesManager.getExistingInstance();
		root.openPageWithData(0, 10066, new IntValue(0)); // the stage tab
		frames(game, 12);
		Entity board = root.findChild(10066).findChild(3);
		assertNotNull(board.findChild(3)); // the sign-in button

		games.signIn(null);
		shadowOf(Looper.getMainLooper()).idle();
		root.onReplay(1, 4); // a stage battle's record: wave 4
		frames(game, 1);
		assertNull(board.findChild(3));
		frames(game, 1);
		assertNotNull(board.findChild(11)); // loading
		frames(game, 1);
		assertNull(board.findChild(11)); // the board was read and is shown with the player's record
		assertEquals(1, ((ScrollList) board.findChild(2)).getCount());
	}
}
