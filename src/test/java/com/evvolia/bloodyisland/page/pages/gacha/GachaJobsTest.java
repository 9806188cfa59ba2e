package com.evvolia.bloodyisland.page.pages.gacha;

import static com.evvolia.bloodyisland.GameHost.frames;
import static com.evvolia.bloodyisland.GameHost.framesLooping;
import static com.evvolia.bloodyisland.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.graphics.Canvas;
import com.app.play.model.user.card.CardData;
import com.app.util.Clock;
import com.engine.core.GameEngine;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.page.PageHandler;
import com.game.logic.charge.data.table.ChargeData;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The gacha pages under the page handler, driven as the engine does (touches, then frames): a card
 * draw reveals its card and merges a card already held, also one at its top, a ranking reward takes
 * the tier of the rank's exact percentage, and the store leads to the shop, which sells a member a
 * draw that names the card and can be discarded.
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
		controller = GameHost.start(GameHost.DEVICE_ID, false, false);
		game = GameHost.surface(controller.get());
		frames(game, 1);
		root = PageHandler.getInstance();
		data = GameData.getInstance();
		data.clear();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	/** The texts the pages draw in one frame. */
	private List<String> textsDrawn() {
		List<String> texts = new ArrayList<>();
		root.draw(new Canvas() {
			@Override
			public void drawString(String text, float x, float y, int anchor) {
				texts.add(text);
			}
		});
		return texts;
	}

	@Test
	public void cardDrawRevealsAndMergesTheHeldCard() {
		for (int id = 1; id <= 10; id++)
			data.getCards().add(new CardData(id, 100, 1));
		GachaPage page = new GachaPage(0, 0, 1280, 800);
		root.addChild(page);
		page.set(1, 0, 1);
		assertEquals(1, data.getNormalGachaCount());
		frames(game, 2); // the answer (1014) starts the reveal
		frames(game, 34);
		GachaEventCard card = (GachaEventCard) page.findChild(7);
		assertNotNull(card);
		assertNull(page.findChild(6));
		frames(game, 58);
		assertNotNull(page.findChild(6)); // the choice panel, sliding in
		frames(game, 20);

		tap(game, 600, 670); // confirm: the drawn card is held, so the merge screen follows
		assertNull(page.findChild(7));
		assertNotNull(page.findChild(15));
		int levels = 0;
		CardData merged = null;
		for (int id = 1; id <= 10; id++) {
			levels += data.getCards().findCard(id).getLevel();
			if (data.getCards().findCard(id).getLevel() == 2)
				merged = data.getCards().findCard(id);
		}
		assertEquals(11, levels); // the drawn card's level was added to the held one
		frames(game, 80);
		assertTrue(textsDrawn().contains("DCBAS".charAt(merged.getGrade() - 100) + " Lv.2")); // the merged card
		tap(game, 600, 670); // any choice on the merge screen closes the page
		assertNull(page.getParent());
	}

	@Test
	public void drawOfACardHeldAtItsTopShowsTheMergedCard() {
		for (int id = 1; id <= 10; id++)
			data.getCards().add(new CardData(id, 104, 40));
		GachaPage page = new GachaPage(0, 0, 1280, 800);
		root.addChild(page);
		page.set(1, 0, 1);
		frames(game, 114);
		tap(game, 600, 670); // confirm: the held card is at its top grade and level already
		frames(game, 100);
		assertNotNull(page.findChild(15).findChild(5)); // the result card
		assertTrue(textsDrawn().contains("S Lv.40"));
	}

	@Test
	public void rankingRewardOfATopFivePercentRankIsTheFivePercentTier() {
		data.setRank(2, 150, 10000); // 1.5 percent of the survival board
		int gems = data.getGems(), gold = data.getGold();
		GachaPage page = new GachaPage(0, 0, 1280, 800);
		root.addChild(page);
		page.set(4, 0, 2);
		assertEquals(gems + 20 + 1 + 20 / 10, data.getGems()); // tier 7: 20 gems, 2000 gold and a bonus
		assertEquals(gold + 2000, data.getGold());
		frames(game, 100);
		assertTrue(textsDrawn().contains("Ranking Ranking name: survival: top 5%"));
	}

	@Test
	public void storeOpensTheShopWhoseDrawNamesTheCardAndDiscardsIt() throws Exception {
		root.openPage(0, 10056); // the main menu's store
		frames(game, 12);
		tap(game, 640, 385); // the card draws
		frames(game, 2);
		tap(game, 440, 650); // the first buy button offers a membership first
		frames(game, 2);
		tap(game, 902, 518); // buy it: the store charge stays unpaid, as a toast says
		frames(game, 2);
		assertFalse(data.getMembership().isActive());
		assertNotNull(root.findChild(10044));
		game.onBack();

		data.setMembershipExpireTime(Clock.now() + 86400000L);
		data.give(10000, GameData.UNIT_GOLD); // the price of the first draw
		tap(game, 440, 650);
		framesLooping(game, 130); // the draw is saved and answered, the page opens and reveals the card
		CardData card = data.getCards().find(0);
		assertTrue(textsDrawn().contains("Card " + card.getId() + " name " + "DCBAS".charAt(card.getGrade() - 100) + " Lv.1"));

		tap(game, 700, 700); // discard the new card for the cash of its grade
		framesLooping(game, 2);
		assertEquals(0, data.getCards().getCount());
		assertEquals(ChargeData.getCashRewards().getValue(card.getGrade() - 100), data.getGold());
	}
}
