package com.app.game.control;

import com.engine.game.system.SystemManager;

/** SystemManager (settings and the click sound) under the name the dialogs use. */
public class GameController extends SystemManager {
}
