/*
 * Builds, in constructor order, a 1280x800 shade (id 1), a centred 739x640 frame with a title, a
 * divider and two buttons (ids 9 and 10), and a three-tab bar, and then shows the page of the
 * starting tab. activeTab numbers tabs from 1 while the tab bar reports 0-based indexes, and
 * showTabContent maps tabs 1, 2 and 3 to LeaderboardPage children with ids 3, 4 and 8. The
 * constructor's tab argument only sets activeTab, while getTab and getTabNumber read the separate
 * tab field set through setTab, and that value goes to the pages and to every page request. When a
 * leaderboard page confirms, the account is flagged as signing out and the title screen is shown.
 * loadRankings may open a dialog with id 11 whose true answer opens settings.
 */
package com.evvolia.bloodyisland.page.pages.ranking;

import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.util.Container;
import com.app.util.Renderer;
import com.app.util.Shade;
import com.app.util.item.ImageItem;
import com.app.util.item.ItemListener;
import com.app.util.tab.TabBar;
import com.app.util.tab.TabListener;
import com.app.util.toggle.ToggleState;
import app.games.GamesManager;
import com.b.d.IntValue;
import com.b.d.Releasable;
import com.engine.core.service.account.AccountManager;
import com.b.l.b.b.j.DataStoreHandler;
import com.b.l.b.b.j.SaveCallback;
import com.engine.game.sound.SoundPlayer;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.main.etc.FileFlags;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;
import com.evvolia.bloodyisland.page.pages.dialog.OkWindow;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;

/**
 * Three-tab ranking window whose tab pages are built on first use and then only shown or hidden;
 * its buttons open the ranking rewards (10072) and the gift page (10057).
 */
public class RankingWindow extends Container implements ItemListener, TabListener, PopupWindowListener,
		LeaderboardPageListener, DialogCallback {
	private final String name = "RankingWindow";
	/**
	 * The child and dialog ids used here: 1 is the shade, 3, 4 and 8 are the tab pages, 9 and 10
	 * are the buttons, and 11 is the dialog opened by requestRankingData.
	 */
	private final int firstTabId = 1, secondTabId = 2, thirdTabId = 3, fourthTabId = 4, eighthTabId = 8,
			ninthTabId = 9, tenthTabId = 10, eleventhTabId = 11;
	/**
	 * Values of activeTab, each one higher than the matching tab bar index.
	 */
	private final int firstTab = 1, secondTab = 2, thirdTab = 3;
	/**
	 * contentWidth is the width given to each tab page.
	 */
	private final int fullWidth = 739, contentWidth = 694;
	private PageHandler game;
	private GamesManager profile;

	/**
	 * Set only by setTab, not by the constructor, so it starts at 0.
	 */
	private int tab;
	private Bounds bounds;
	private Renderer resources;
	/**
	 * The selected tab, counted from 1; a value outside 1 to 3 leaves every tab unselected and
	 * shows no page.
	 */
	private int activeTab;

	public RankingWindow(int x, int y, int aWidth, int aHeight, int tab) {
		super.setBounds(x, y, aWidth, aHeight);
		game = PageHandler.getInstance();
		profile = GamesManager.getExistingInstance();
		bounds = new Bounds();
		int width = 739;
		int height = 640;
		// Centres the frame, so on the 1280x800 area the shade covers this gives x 270 and y 80.
		bounds.set((aWidth - width) / 2, (aHeight - height) / 2, width, height);
		resources = PageHandler.getInstance().getRenderer();

		// The argument counts from 0 like the tab bar index, while activeTab counts from 1.
		activeTab = tab + 1;
		buildBackground();
		// buildContent must run before showTabContent, which calls setVisible on child 9 without a
		// null check.
		buildContent();
		buildTabs();
		showTabContent();

	}

	@Override
	public void release() {
		game = null;
		bounds = null;
		resources = null;
		profile = null;
		super.release();
	}

	public void setTab(int aTab) {
		tab = aTab;
	}

	public int getTab() {
		return tab;
	}

	/**
	 * The tab field counted from 1, passed as the first argument of every page request.
	 */
	public int getTabNumber() {
		return tab + 1;
	}

	private void buildBackground() {
		// The size is fixed at 1280x800 rather than taken from this container's size.
		Shade screen = new Shade(0, 0, 1280, 800, 200);
		screen.setId(firstTabId);
		addChild(screen);
	}

	private void buildContent() {
		FramePanel window = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
		window.setScene(resources);
		addChild(window);
		// Presses on the title button reach onEvent with id 2, which releases the window.
		window.addTitleButton(2, this);
		int left = 17;
		int top = 161 + 2;
		int wide = bounds.width - 32;
		int deep = 460;
		// The framed area starts at panel (17, 163) and is 707 by 460, so it ends at y 623.
		window.addFramedArea(left, top, wide, deep);

		ImageItem title = new ImageItem(bounds.x + 27, bounds.y + 28, 195,
				28);
		title.addImage(GlobalImageMenu.windowImages[47 - 42], 0, 0, 127, 28, 0, 255, resources);
		title.addImage(GlobalImageMenu.windowImages[43 - 42], 137, 0, 58, 27, 0, 255, resources);
		addChild(title);

		// The divider sits at panel y 161, just above the framed area, and runs from x 411 to 723
		// (width 739 - 34 - 394 + 1 = 312).
		ImageItem line = new ImageItem(bounds.x + 17 + 394, bounds.y + 161, bounds.width - (17 * 2) - 394 + 1, 2);
		line.fillImage(GlobalImageMenu.mainMenuImages[50 - 1], 0, 255, resources);
		addChild(line);

		// The rewards of the survival and PvP rankings (id 9, beside the tabs) and the gift page
		// (id 10, beside the title).
		addButton(bounds.x + 620, bounds.y + 105, 100, 12, ninthTabId);
		addButton(bounds.x + 400, bounds.y + 28, 180, 13, tenthTabId);

	}

	/** A 56 px high button of this window, labelled with ranking text textIndex. */
	private void addButton(int x, int y, int width, int textIndex, int id) {
		ImageItem button = new ImageItem(x, y, width, 56);
		button.addImage(GlobalImageMenu.buttonImages[1], 0, 0, width, 56, 0, 255, resources);
		button.addText(TextTable.getText(9, textIndex), 0, 0, width, 56, 48, 0xffffff, 20);
		button.setId(id);
		button.setListener(this);
		addChild(button);
	}

	private void buildTabs() {

		int width = 200;
		int height = 58;
		int imageHieght = 58;

		// Each first face is 200x58, built from a 12 px left cap, a 183 px middle and a 5 px right
		// cap with the label at (100, 29), and each alternate face is 194x54, shifted 4 px down,
		// with a 177 px middle.
		ImageItem tabItem1 = new ImageItem(0, 0, width, height);
		tabItem1.addImage(GlobalImageMenu.shopWindowImages[25 - 1], 0, 0, 12, imageHieght, 0, 255, resources);
		tabItem1.addImage(GlobalImageMenu.shopWindowImages[37 - 1], 12, 0, 195 - 12, imageHieght, 0, 255, resources);
		tabItem1.addImage(GlobalImageMenu.shopWindowImages[38 - 1], 195, 0, 200 - 195, imageHieght, 0, 255, resources);
		tabItem1.addImage(GlobalImageMenu.mainMenuImages[72 - 46], 100, 29, 127, 72, 48, 255, resources);

		ImageItem tabAltItem1 = new ImageItem(0, 4, 194, 54);
		tabAltItem1.addImage(GlobalImageMenu.shopWindowImages[26 - 1], 0, 0, 12, 54, 0, 255, resources);
		tabAltItem1.addImage(GlobalImageMenu.shopWindowImages[39 - 1], 12, 0, 189 - 12, 54, 0, 255, resources);
		tabAltItem1.addImage(GlobalImageMenu.shopWindowImages[40 - 1], 189, 0, 194 - 189, 54, 0, 255, resources);
		tabAltItem1.addImage(GlobalImageMenu.mainMenuImages[73 - 46], 97, 27, 85, 28, 48, 255, resources);

		ToggleState toggle1 = new ToggleState();
		toggle1.setImage(tabItem1, true);
		toggle1.setAltImage(tabAltItem1, false);

		ImageItem tabItem2 = new ImageItem(0, 0, width, height);
		tabItem2.addImage(GlobalImageMenu.shopWindowImages[25 - 1], 0, 0, 12, imageHieght, 0, 255, resources);
		tabItem2.addImage(GlobalImageMenu.shopWindowImages[37 - 1], 12, 0, 195 - 12, imageHieght, 0, 255, resources);
		tabItem2.addImage(GlobalImageMenu.shopWindowImages[38 - 1], 195, 0, 200 - 195, imageHieght, 0, 255, resources);
		tabItem2.addImage(GlobalImageMenu.mainMenuImages[74 - 46], 100, 29, 176, 72, 48, 255, resources);

		ImageItem tabAltItem2 = new ImageItem(0, 4, 194, 54);
		tabAltItem2.addImage(GlobalImageMenu.shopWindowImages[26 - 1], 0, 0, 12, 54, 0, 255, resources);
		tabAltItem2.addImage(GlobalImageMenu.shopWindowImages[39 - 1], 12, 0, 189 - 12, 54, 0, 255, resources);
		tabAltItem2.addImage(GlobalImageMenu.shopWindowImages[40 - 1], 189, 0, 194 - 189, 54, 0, 255, resources);
		tabAltItem2.addImage(GlobalImageMenu.mainMenuImages[75 - 46], 97, 27, 134, 28, 48, 255, resources);

		ToggleState toggle2 = new ToggleState();
		toggle2.setImage(tabItem2, true);
		toggle2.setAltImage(tabAltItem2, false);

		ImageItem tabItem3 = new ImageItem(0, 0, width, height);
		tabItem3.addImage(GlobalImageMenu.shopWindowImages[25 - 1], 0, 0, 12, imageHieght, 0, 255, resources);
		tabItem3.addImage(GlobalImageMenu.shopWindowImages[37 - 1], 12, 0, 195 - 12, imageHieght, 0, 255, resources);
		tabItem3.addImage(GlobalImageMenu.shopWindowImages[38 - 1], 195, 0, 200 - 195, imageHieght, 0, 255, resources);
		tabItem3.addImage(GlobalImageMenu.mainMenuImages[17 - 8], 100, 29, 96, 72, 48, 255, resources);

		ImageItem tabAltItem3 = new ImageItem(0, 4, 194, 54);
		tabAltItem3.addImage(GlobalImageMenu.shopWindowImages[26 - 1], 0, 0, 12, 54, 0, 255, resources);
		tabAltItem3.addImage(GlobalImageMenu.shopWindowImages[39 - 1], 12, 0, 189 - 12, 54, 0, 255, resources);
		tabAltItem3.addImage(GlobalImageMenu.shopWindowImages[40 - 1], 189, 0, 194 - 189, 54, 0, 255, resources);
		tabAltItem3.addImage(GlobalImageMenu.mainMenuImages[18 - 8], 97, 27, 45, 24, 48, 255, resources);

		ToggleState toggle3 = new ToggleState();
		toggle3.setImage(tabItem3, true);
		toggle3.setAltImage(tabAltItem3, false);

		// Starts at the frame's left inner edge, on the same row (y 105) as button 9.
		TabBar tabs = new TabBar(bounds.x + 17, bounds.y + 105, 720, 58);

		// Only the tab equal to activeTab starts selected.
		tabs.addTab(toggle1, activeTab == firstTab ? true : false);
		tabs.addTab(toggle2, activeTab == secondTab ? true : false);
		tabs.addTab(toggle3, activeTab == thirdTab ? true : false);
		addChild(tabs);
		tabs.setListener(this);
	}

	@Override
	public void onEvent(ImageItem item) {
		// The click sound plays for every event, even when the item is null.
		SoundPlayer.getInstance().playClick();
		if (item != null) {
			switch (item.getId()) {
				case 2:
					release();
					break;
				case ninthTabId:
					if (game != null) {
						// Sends the tab counted from 0, so activeTab 2 sends 1.
						IntValue infoA = new IntValue(activeTab - 1);
						game.openPageWithData(getTabNumber(), 10072, infoA);
					}
					break;
				case tenthTabId:
					if (game != null)
						game.openPage(getTabNumber(), 10057);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onTabChanged(TabBar tabBar, int index) {
		SoundPlayer.getInstance().playClick();
		// Index 0 becomes activeTab 1.
		activeTab = index + 1;
		showTabContent();
	}

	/**
	 * Child ids 3, 4 and 8 hold the pages of tabs 1, 2 and 3. A page is created only if its id is
	 * absent; the other two, if present, are hidden. Any other activeTab value changes nothing. The
	 * rewards button shows on the survival and PvP tabs.
	 */
	public void showTabContent() {
		getChild(ninthTabId).setVisible(activeTab != firstTab);
		if (activeTab == firstTab) {
			if (getChild(3) == null) {
				// Each page is 694 by 457 (640 - 183), and its fifth argument matches the tab
				// number.
				LeaderboardPage item = new LeaderboardPage(bounds.x + 19, bounds.y + 162,
						contentWidth,
						640 - 183, 1,
						resources);

				addChild(item);
				item.setId(3);
				// The page gets the tab field, not activeTab.
				item.setPendingValue(getTab());
				item.setListener(this);
			} else {
				getChild(3).setVisible(true);
			}

			if (getChild(fourthTabId) != null) {
				getChild(fourthTabId).setVisible(false);
			}

			if (getChild(eighthTabId) != null) {
				getChild(eighthTabId).setVisible(false);
			}

		} else if (activeTab == secondTab) {
			if (getChild(fourthTabId) == null) {
				LeaderboardPage item = new LeaderboardPage(bounds.x + 19, bounds.y + 162,
						contentWidth,
						640 - 183, 2,
						resources);

				addChild(item);
				item.setId(fourthTabId);
				item.setPendingValue(getTab());
				item.setListener(this);
			} else {
				getChild(fourthTabId).setVisible(true);
			}

			if (getChild(eighthTabId) != null) {
				getChild(eighthTabId).setVisible(false);
			}
			if (getChild(3) != null) {
				getChild(3).setVisible(false);
			}

		} else if (activeTab == thirdTab) {
			if (getChild(eighthTabId) == null) {
				LeaderboardPage item = new LeaderboardPage(bounds.x + 19, bounds.y + 162,
						contentWidth,
						640 - 183, 3,
						resources);

				addChild(item);
				item.setId(eighthTabId);
				item.setPendingValue(getTab());
				item.setListener(this);
			} else {
				getChild(eighthTabId).setVisible(true);
			}

			if (getChild(fourthTabId) != null) {
				getChild(fourthTabId).setVisible(false);
			}
			if (getChild(3) != null) {
				getChild(3).setVisible(false);
			}
		}
	}

	@Override
	public int checkClosed() {
		int rtnVal = super.checkClosed();

		if (rtnVal == -1) {
			release();
			return 0;
		}

		return rtnVal;
	}

	@Override
	public void onPageConfirmed(LeaderboardPage page) {
		// These two account steps run even when game is already null, while the file removal and
		// the title switch need game.
		AccountManager.getInstance().setSigningOut(true);
		DataStoreHandler.getInstance().setSaveCallback(null);

		if (game != null) {
			FileFlags.deleteFile(game.getActivity(), "signout.dat");
			game.showTitleWithSub(7);
		}

		// The window releases itself in every case.
		release();
	}

	public void loadRankings() {
		// Asks for ranking data only when a profile exists and isProfileVisible is false.
		if (profile != null) {
			if (!profile.isProfileVisible()) {
				requestRankingData();
			}
		}
	}

	private void requestRankingData() {
		// game is dereferenced without a check, so this works only before release, and the dialog
		// comes back through onWindowReady and onResult with id 11.
		game.openPageWithListener(getTabNumber(), 10049, eleventhTabId, null, this);
	}

	@Override
	public void onWindowReady(Entity window, int windowId, Releasable data) {
		if (window != null) {
			switch (windowId) {
				// A window reported with id 11 is cast to OkWindow and given this window as its
				// close listener, so its answer arrives in onResult.
				case eleventhTabId:
					((OkWindow) window).addText(TextTable.getText(9, 11), 25, 0, 588, 430, 48, 0x5ED8DB, 30, null);
					((OkWindow) window).setCloseListener(this);
					break;
				default:
					break;
			}
		}

	}

	@Override
	public void onResult(BaseWindow window, boolean value) {
		switch (window.getId()) {

			case eleventhTabId:
				// Only a true answer opens settings, and the dialog is released on either answer.
				if (value == true) {
					if (profile != null) {
						profile.openSettings();
					}
				}
				window.release();
				break;
			default:
				break;
		}
	}

}
