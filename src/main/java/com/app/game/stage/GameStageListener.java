package com.app.game.stage;

import com.app.play.model.GameResult;

/**
 * What a battle page (GamePage) tells its owner: the loading of the stage scene, the stage's start
 * and end, the pause popup, the items used and the waves played.
 */
public interface GameStageListener {
	/** The battle ended; the result goes to the server. */
	void onGameResult(GameResult result);

	/** The stage is built and the battle begins. */
	void onStageStart();

	/** The page starts building its scene: a loading screen is wanted. */
	void onLoadingOn();

	/** The scene is built: the loading screen goes. */
	void onLoadingOff();

	/** The player paused the battle: the pause popup is wanted. */
	void onRequestPopup();

	/** Items used in the battle, as negative counts: heals, mps (regen) and wps (lives). */
	void onGameItem(int heals, int mps, int wps);

	/** The battle's play record: the mode and the wave it reached. */
	void onReplay(int replayMode, int replayIndex);

	/** A wave of the battle was cleared: the mode, the wave and the enemies killed in it. */
	void onStageEvent(int replayMode, int replayIndex, int value);
}
