package com.evvolia.bloodyisland.page.pages.mainmenu;

/**
 * Implemented by MainMenus. Child menus call these methods to switch to another menu.
 */
public interface MainMenuActionListener {
	void showWeaponMenu();

	void showOptionsMenu();

	void selectMode(int id);

	void selectLoadout(int id);

	void onWeaponIdChanged(int newId);
}
