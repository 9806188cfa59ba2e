package com.app.util;

import com.app.sprite.Entity;

/**
 * Told when a window that was opened for a result is closed (UpgradeWindow → MainMenuWeaponPage).
 */
public interface ResultListener {
	void onClosed(Entity window);
}
