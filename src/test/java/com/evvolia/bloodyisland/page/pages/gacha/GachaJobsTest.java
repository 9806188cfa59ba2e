package com.evvolia.bloodyisland.page.pages.gacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.app.play.model.user.card.CardData;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.app.util.Clock;
import com.app.game.data.table.DataManager;
import com.engine.core.GameEngine;
import com.engine.play.model.data.GameData;
import com.evvolia.base.BaseActivity;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.gift.GiftWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The gacha pages under the page handler, driven as the engine does (touches, then frames): a card
 * draw reveals its card and merges a card already held, the shop sells a draw to a member, and the
 * free gift draws a reward and restarts its clock.
 */
@RunWith(RobolectricTestRunner.class)
public class GachaJobsTest {
	private ActivityController<MainActivity> controller;
	private GameEngine game;
	private PageHandler root;
	private GameData data;

	/** The game as it starts: the page controller is up and waits on the splash, with no page shown. */
	@Before
	public void setUp() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("game");
		f.setAccessible(true);
		game = (GameEngine) f.get(controller.get());
		game.onSurfaceCreated(null, null);
		game.onSurfaceChanged(null, 1280, 800);
		frames(1);
		root = PageHandler.getInstance();
		data = GameData.getInstance();
		data.clear();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	private void tap(int x, int y) {
		for (int type = 0; type < 2; type++) {
			InputEvent e = new InputEvent();
			e.type = type;
			e.x = x;
			e.y = y;
			game.onInput(e);
		}
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++)
			game.onDrawFrame(null);
	}

	@Test
	public void cardDrawRevealsAndMergesTheHeldCard() {
		for (int id = 1; id <= 10; id++)
			data.getCards().add(new CardData(id, 100, 1));
		GachaPage page = new GachaPage(0, 0, 1280, 800);
		root.addChild(page);
		page.set(1, 0, 1);
		assertEquals(1, data.getNormalGachaCount());
		frames(2); // the answer (1014) starts the reveal
		frames(34);
		GachaEventCard card = (GachaEventCard) page.findChild(7);
		assertNotNull(card);
		assertNull(page.findChild(6));
		frames(58);
		assertNotNull(page.findChild(6)); // the choice panel, sliding in
		frames(20);

		tap(600, 670); // confirm: the drawn card is held, so the merge screen follows
		assertNull(page.findChild(7));
		assertNotNull(page.findChild(15));
		int levels = 0;
		for (int id = 1; id <= 10; id++)
			levels += data.getCards().findCard(id).getLevel();
		assertEquals(11, levels); // the drawn card's level was added to the held one
		frames(80);
		tap(600, 670); // any choice on the merge screen closes the page
		assertNull(page.getParent());
	}

	@Test
	public void shopSellsADrawToAMember() {
		GachaWindow shop = new GachaWindow(0, 0, 1280, 800);
		root.addChild(shop);
		shop.addResultItems();
		data.give(15000, GameData.UNIT_GOLD);
		data.setMembershipExpireTime(Clock.now() + 86400000L);
		tap(440, 650); // the first buy button: trial row 0, 10000 gold
		frames(2);
		assertEquals(5000, data.getGold());
	}

	@Test
	public void giftDrawsAFreeRewardAndRestartsTheClock() {
		GiftWindow gift = new GiftWindow(0, 0, 1280, 800);
		root.addChild(gift);
		tap(640, 350); // the gift card, ready at first
		Entity draw = gift.findChild(16);
		assertNotNull(draw);
		assertFalse(DataManager.getInstance().getGiftClock().isReady(Clock.currentTime()));
		frames(3);
		assertTrue(data.getGold() > 0 || data.getGems() > 0);
		assertNull(gift.getParent()); // the claim answer closes the window

		GiftWindow waiting = new GiftWindow(0, 0, 1280, 800);
		root.addChild(waiting);
		tap(640, 350); // not ready: the card does nothing
		assertNull(waiting.findChild(16));
		tap(900, 110); // the close button of the frame
		assertNull(waiting.getParent());
	}
}
