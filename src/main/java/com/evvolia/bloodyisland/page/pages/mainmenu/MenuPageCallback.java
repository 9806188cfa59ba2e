/*
 * Declares calls for a menu id being shown or hidden, and back presses.
 */
package com.evvolia.bloodyisland.page.pages.mainmenu;

public interface MenuPageCallback {
    void onMenuShown(int menuId);

    void onMenuHidden(int menuId);

    void onBackPressed();
}
