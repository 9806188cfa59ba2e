/*
 * Builds a centred 691x640 framed panel over a shade, and then showReward fills it for stage 1
 * (survival entry) or stage 2 (PvP entry) with a title, a RankingChart and a RewardBadge list. A
 * claim button with id 5 appears only when the player's rank for that stage is above zero and
 * isRankClaimed(stage + 1) is false. Pressing it removes the button and lays a GachaPage over the
 * whole window, and onSelect later releases that page. The title button (id 2) releases the
 * window, and so does checkClosed when the container reports -1.
 */
package com.evvolia.bloodyisland.page.pages.ranking;

import com.app.sprite.Bounds;
import com.app.util.Container;
import com.app.util.Log2;
import com.app.util.Renderer;
import com.app.util.Shade;
import com.app.util.item.ImageItem;
import com.app.util.item.ItemListener;
import app.games.GamesManager;
import com.engine.core.manager.RankingData;
import com.engine.game.resource.TextTable;
import com.engine.play.model.data.GameData;
import com.engine.game.sound.SoundPlayer;
import com.game.menu.image.GlobalImageMenu;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;
import com.evvolia.bloodyisland.page.pages.gacha.GachaPage;
import com.evvolia.bloodyisland.page.pages.gacha.GachaSelectListener;

/**
 * Modal panel that shows the ranking chart and reward list for one ranking stage, over a dimming
 * shade, and while the player's standing there has an unclaimed reward, the button that claims it
 * with a ranking reward reveal.
 */
public class RankingRewardWindow extends Container implements ItemListener, GachaSelectListener {
	/**
	 * stepOne and stepTwo are the stage values read by showReward, and stepFive is also the id of
	 * the claim button, matched in onEvent.
	 */
	private final int stepOne = 1, stepTwo = 2, stepThree = 3, stepFour = 4, stepFive = 5;
	/**
	 * The stage given to the constructor, which also picks the reveal's third argument in onEvent.
	 */
	private int rewardLevel;
	/**
	 * The panel rectangle in this container's coordinates, which every child in showReward is
	 * placed against.
	 */
	private Bounds bounds;
	private int reward;
	private PageHandler game;
	private GamesManager rankingData;
	private Renderer resources;

	public RankingRewardWindow(int x, int y, int aWidth, int aHeight, int stage) {
		super.setBounds(x, y, aWidth, aHeight);
		rewardLevel = stage;
		game = PageHandler.getInstance();
		rankingData = GamesManager.getExistingInstance();
		resources = PageHandler.getInstance().getRenderer();

		Shade shade = new Shade(0, 0, aWidth, aHeight, 200);
		addChild(shade);
		shade.setId(1);

		bounds = new Bounds();
		int width = 691;
		int height = 640;
		// Centres the panel, so for a 1280x800 window this gives x 294 and y 80.
		bounds.set((aWidth - width) / 2, (aHeight - height) / 2, width, height);

		FramePanel window = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
		window.setScene(resources);
		addChild(window);
		window.addTitleButton(2, this);
		// The tiled area starts at panel y 192, where the 98 px chart placed at y 94 ends, and it
		// is 638 by 402.
		window.addTiledArea(22, 192, 691 - 53, 640 - 238);
		showReward(rewardLevel);

	}

	@Override
	public void release() {
		// showReward reads bounds, resources and rankingData, so it must not be called after this
		// release.
		game = null;
		rankingData = null;
		if (bounds != null) {
			bounds = null;
		}

		resources = null;
		super.release();
	}

	public void setReward(int value) {
		reward = value;
	}

	@Override
	public void onEvent(ImageItem item) {
		switch (item.getId()) {

			case 2:
				SoundPlayer.getInstance().playClick();
				release();
				break;
			// The claim button releases itself before the reveal is added, so it cannot be pressed
			// again.
			case stepFive:
				SoundPlayer.getInstance().playClick();
				item.release();
				GachaPage reveal = new GachaPage(0, 0, getWidth(), getHeight());
				// Stage 1 passes 2 as the third argument, and any other stage passes 3.
				reveal.setGacha(4, 0, rewardLevel == stepOne ? 2 : 3);
				reveal.setCompleteListener(this);
				addChild(reveal);
				break;
			default:
				break;
		}
	}

	public void showReward(int stage) {
		// bounds1 is this container's own rectangle and is used only for the scroll bar position,
		// while bounds is the centred panel.
		Bounds bounds1 = getBounds();

		RankingData dataA = null;
		Log2.debug("@@@", "setRankingReward() : " + stage);
		// For any stage other than 1 or 2, dataA stays null, no title is added and the chart is
		// built with null data.
		if (stage == stepOne) {
			dataA = rankingData.getSurvivalUserEntry();

			ImageItem title = new ImageItem(bounds.x + 27, bounds.y + 28, 458, 42);
			title.addImage(GlobalImageMenu.mainMenuImages[7 + 23], 0, 0, 390, 42, 0, 255, resources);
			title.addImage(GlobalImageMenu.windowImages[43 - 42], 400, 7, 58, 27, 0, 255, resources);
			addChild(title);
		} else if (stage == stepTwo) {
			dataA = rankingData.getPvPUserEntry();

			ImageItem title = new ImageItem(bounds.x + 27, bounds.y + 28, 323, 40);
			title.addImage(GlobalImageMenu.mainMenuImages[8 + 23], 0, 0, 265, 40, 0, 255, resources);
			title.addImage(GlobalImageMenu.windowImages[43 - 42], 275, 6, 58, 27, 0, 255, resources);
			addChild(title);
		}

		RankingChart chart = new RankingChart(5, resources, dataA);
		chart.setFrame(bounds.x + 22, bounds.y + 94, 638.0F, 98);
		addChild(chart);
		chart.setId(3);

		// Sits 5 px under the chart, at panel y 197, with a size of 618 by 392 (691 - 53 - 20 and
		// 428 - 36).
		RewardBadge list = new RewardBadge(bounds.x + 22, bounds.y + 94 + 98 + 5, 691 - 53 - 20, 640 - 640 + 428 - 36);
		list.setRenderer(resources);
		addChild(list);
		int imageLength = 321;
		// The scroll bar x is this container's width minus 10, not the panel's width.
		list.addImage(2, bounds1.width - 10, 0, 9, imageLength, GlobalImageMenu.sideBarImages, 0,
				4);
		list.attachRenderer(resources);
		list.setId(4);
		list.setLevel(stage);

		GameData player = GameData.getInstance();
		// Any stage other than 1 or 2 counts as rank 0 and gets no button, and the claimed flag is
		// keyed by stage + 1, so stage 1 checks key 2.
		if ((stage == stepOne ? player.getSurvivalRank() : stage == stepTwo ? player.getPvpRank() : 0) > 0
				&& !player.isRankClaimed(stage + 1)) {
			// (691 - 250) / 2 is 220, which centres the 250 px button, and at y 560 its 70 px
			// height ends at 630, inside the 640 px panel.
			ImageItem claim = new ImageItem(bounds.x + (691 - 250) / 2, bounds.y + 560, 250, 70);
			claim.addImage(GlobalImageMenu.buttonImages[1], 0, 0, 250, 70, 0, 255, resources);
			claim.addText(TextTable.getText(9, 14), 0, 0, 250, 70, 48, 0xffffff, 25);
			claim.setId(stepFive);
			claim.setListener(this);
			addChild(claim);
		}
	}

	/** The reward reveal is confirmed: it closes. */
	@Override
	public void onSelect(GachaPage reveal) {
		// Only the reveal goes, and this window stays open without the claim button that onEvent
		// released.
		reveal.release();
	}

	@Override
	public int checkClosed() {
		int rtnVal = super.checkClosed();

		// A -1 from the container makes this window release itself, and 0 is returned instead.
		if (rtnVal == -1) {
			release();
			return 0;
		}

		return rtnVal;
	}

}
