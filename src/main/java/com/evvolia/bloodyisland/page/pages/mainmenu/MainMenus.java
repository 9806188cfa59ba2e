/*
 * Hosts the main menu's child menus: a banner added at construction, and a hub, mode, weapon or
 * options menu swapped in as children under fixed ids. The children call back through
 * MainMenuActionListener to switch menus, and each make method first closes any child with the
 * same id so only one exists per id. The weapon id is kept across switches and is checked against
 * the owned weapon list before it reaches the hub or weapon menu. The popup scheduler lives as
 * long as this entity and is released on close.
 */
package com.evvolia.bloodyisland.page.pages.mainmenu;

import com.engine.play.model.data.GameData;
import com.app.game.ui.ShaderIds;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.util.Log2;
import com.app.util.ToastData;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.mainmenu.mode.ModeMenu;
import com.evvolia.bloodyisland.page.pages.mainmenu.options.OptionsMenu;
import com.evvolia.bloodyisland.page.pages.weapon.MainMenuWeaponPage;
import com.evvolia.bloodyisland.page.pages.menu.TopMenuWindow;

public class MainMenus extends Entity implements MainMenuActionListener {
	private final String tag = "MainMenus";

	/**
	 * Child ids given through setId; findChild uses them to find, refresh or close each menu.
	 */
	private final int menuIdSelect = 1;
	private final int menuIdMode = 2;
	private final int menuIdStage = 3;
	private final int menuIdWeapon = 4;
	private final int menuIdOptions = 5;
	private final int menuIdBanner = 6;

	private PageHandler page;
	private MainMenuPopupScheduler popupScheduler;

	private boolean showBanner;
	/**
	 * Survives menu switches, so the weapon picked in the weapon menu is the one the hub shows
	 * next.
	 */
	private int weaponId;

	public MainMenus(int x, int y, int w, int h, boolean banerVisible) {
		super(x, y, w, h);
		showBanner = banerVisible;

		page = PageHandler.getInstance();
		popupScheduler = new MainMenuPopupScheduler();
		addBannerMenu();
	}

	@Override
	public void close() {
		page = null;
		if (popupScheduler != null) {
			// The scheduler drops its references before super.close tears down the children.
			popupScheduler.release();
			popupScheduler = null;
		}
		super.close();
	}

	@Override
	public synchronized int update() {
		// While the page reports not being in the stage, children are not updated and 0 is
		// returned; with no page, updates run normally.
		if (page != null) {
			if (!page.isInStage()) {
				return 0;
			}
		}
		return super.update();
	}

	@Override
	public void selectMode(int mode) {
		hideSelectMenu();
		makeModeMenu(mode);
	}

	@Override
	public void selectLoadout(int id) {
		// The mode, weapon and options menus are closed before the hub is rebuilt; makeLoadoutMenu
		// also closes any existing hub.
		hideModeMenus();
		hideWeaponMenu();
		hideOptionsMenu();
		makeLoadoutMenu(id);
	}

	@Override
	public void showWeaponMenu() {
		hideSelectMenu();
		makeWeaponMenu();
	}

	@Override
	public void showOptionsMenu() {
		hideSelectMenu();
		makeOptionsMenu();
	}

	public void addBannerMenu() {
		TopMenuWindow banner = new TopMenuWindow(0, 0, 1280, 114, showBanner);
		banner.setId(menuIdBanner);
		addChild(banner);
	}

	public void setBannerVisible(boolean v) {
		if (findChild(menuIdBanner) != null) {
			findChild(menuIdBanner).setVisible(v);
		}
	}

	public void makeLoadoutMenu(int id) {
		hideSelectMenu();
        // -1 keeps the current weapon
        if (id != -1) weaponId = id;
        // An id of -1, or one picked earlier, is only kept if the player still owns that weapon.
        validateWeaponId();

        Bounds bounds = getBounds();
        // The hub is placed at 0,0 with this entity's size, while the other menus use its full
        // bounds including position.
        MainMenuPage element = new MainMenuPage(0, 0, bounds.width, bounds.height);
        element.setWeaponId(weaponId);
        addChild(element);
        element.setId(menuIdSelect);
        element.setListener(this);
	}

	public void hideSelectMenu() {
		if (findChild(menuIdSelect) != null) {
			findChild(menuIdSelect).close();
		}
	}

	public void makeModeMenu(int id) {
		// This also resets the shader to -1, so mode 1 ends with the default shader and modes 2
		// and 3 then set their own.
		hideModeMenus();
		Bounds xywh = getBounds();
		Log2.log("TEST", "xywh.X = " + xywh.x + ", xywh.Y = " + xywh.y);
		ModeMenu element = new ModeMenu(xywh.x, xywh.y, xywh.width, xywh.height);
		element.setMode(id);
		element.setScrollIndex(0);
		element.setId(menuIdMode);
		addChild(element);
		element.setListener(this);
		if (id == 2) {
			applyMode(ShaderIds.TIME_MODE);
		} else if (id == 3) {
			applyMode(ShaderIds.MISSION_MODE);
		}
	}

	public void hideModeMenus() {
		if (findChild(menuIdMode) != null) {
			findChild(menuIdMode).close();
		}
		if (findChild(menuIdStage) != null) {
			findChild(menuIdStage).close();
		}
		// Closing the mode and stage menus always resets the shader and refreshes the banner
		// stats.
		applyMode(-1);
	}

	public void applyMode(int id) {
		if (page != null) {
			page.setColorShader(id);
		}
		if (findChild(menuIdBanner) != null) {
			TopMenuWindow banner = (TopMenuWindow) findChild(menuIdBanner);
			// The banner stats are refreshed after every shader change.
			banner.refreshStats();
		}
	}

	public void makeWeaponMenu() {
		hideWeaponMenu();
        // The id is checked before the weapon page is built, so setWeapon and scrollToSelected
        // always get a weapon from the list.
        validateWeaponId();
		Log2.log(tag, "0905 makeWeaponMenu() " + weaponId);
		Bounds xywh = getBounds();
		MainMenuWeaponPage weaponPage = new MainMenuWeaponPage(xywh.x, xywh.y, xywh.width, xywh.height);
		weaponPage.setScrollIndex(0);
		weaponPage.setId(menuIdWeapon);
		addChild(weaponPage);
		weaponPage.setListener(this);
        weaponPage.setWeapon(weaponId);
		weaponPage.scrollToSelected();
	}

	public void hideWeaponMenu() {
		if (findChild(menuIdWeapon) != null) {
			findChild(menuIdWeapon).close();
		}
	}

	public void refreshWeaponMenu() {
		if (findChild(menuIdWeapon) != null) {
			MainMenuWeaponPage weaponPage = (MainMenuWeaponPage) findChild(menuIdWeapon);
			weaponPage.refresh();
		}
	}

	@Override
	public void onWeaponIdChanged(int newId) {
		weaponId = newId;
		// A new id that is not in the list is replaced by the first listed weapon at once.
		validateWeaponId();
		Log2.log(tag, "0703 onChangeWeaponID() : iWeaponID = " + weaponId);
	}

	// Falls back to the first owned weapon when the current one is not in the list
	private void validateWeaponId() {
		if (GameData.getInstance().getWeaponList().indexOf(weaponId) == -1) {
			weaponId = GameData.getInstance().getWeaponList().getIdAt(0);
		}
	}

	public void makeOptionsMenu() {
        hideOptionsMenu();
		Bounds xywh = getBounds();
		OptionsMenu optionsMenu = new OptionsMenu(xywh.x, xywh.y, xywh.width, xywh.height);
		addChild(optionsMenu);
		optionsMenu.setScrollIndex(0);
		optionsMenu.setId(menuIdOptions);
		optionsMenu.setListener(this);
	}

	public void hideOptionsMenu() {
		if (findChild(menuIdOptions) != null) {
			findChild(menuIdOptions).close();
		}
	}

	/** PageHandler's entries. Mode 0 opens the hub, modes 1 to 3 their mode menu. */
	public void open(int mode) {
		if (mode == 0) {
			selectLoadout(-1);
		} else {
			selectMode(mode);
		}
	}

	public void setMode(int mode) {
		open(mode);
	}

	/** Back from a lost stage battle: the stage mode menu under the game-over message. */
	public void showGameOver() {
		open(1);
		if (page != null)
			page.openPageWithData(0, 10044, new ToastData(TextTable.getText(6, 70), 0, true));
	}

	/** Back from a battle of mode 2 or 3: that mode's menu. */
	public void openResult(int mode) {
		open(mode);
	}

	/** The stage select page covers the menus; closeStageSelect brings back mode 1. */
	public void enterStageSelect() {
		hideSelectMenu();
		hideModeMenus();
	}

	public void setMenuVisible(boolean visible) {
		// Only the banner is affected; the child menus keep their visibility.
		setBannerVisible(visible);
	}

	/** The player's values changed: the top bar and the weapon menu show them again. */
	@Override
	public void refresh() {
		if (findChild(menuIdBanner) != null) {
			((TopMenuWindow) findChild(menuIdBanner)).refreshValues();
		}
		// The weapon menu is refreshed only when it is open.
		refreshWeaponMenu();
	}

	/** The back key goes to the hub's checkExit (the tutorial skip question), else to the menu
	 * shown in its place (weapons, mode, missions). */
	@Override
	public int onBackPressed() {
		Entity hub = findChild(menuIdSelect);
		return hub != null ? hub.checkExit() : super.onBackPressed();
	}
}
