/*
 * Receives the clicked entity; TopMenuWindow implements it.
 */
package com.evvolia.bloodyisland.page.pages.menu;

import com.app.sprite.Entity;

public interface ButtonListener {
    void onButtonClicked(Entity btn);
}
