package com.app.play.model;

/**
 * How a battle ended, as GamePage reports it: resultCode (2 game over, 3 stay on the page) and
 * whether the stage was cleared.
 */
public class GameResult {
	public int resultCode;
	public boolean cleared;
}
