package com.app.core.manager;

import com.engine.game.system.SystemManager;

/** SystemManager under the name SettingsDialog and SettingsPage use. */
public class GameManager extends SystemManager {
}
