package com.app.game.control;

import com.app.game.res.Commands;
import com.engine.game.system.SystemManager;
import com.evvolia.bloodyisland.page.PageHandler;

/**
 * SystemManager (settings and the click sound) under the name the dialogs use; the one
 * SystemManager is made as a GameController. sendCommand runs a menu command (Commands).
 */
public class GameController extends SystemManager {
	public static GameController getInstance() {
		return (GameController) SystemManager.getInstance();
	}

	public void sendCommand(int command) {
		PageHandler page = PageHandler.getInstance();
		if (command == Commands.TOWERCHECK && page != null)
			page.refreshInventory();
	}
}
