package com.app.game.res;

/** Menu commands of GameController.sendCommand. */
public class Commands {
	/** The wallet changed: the top menu shows it again. */
	public static final int TOWERCHECK = 1;
}
