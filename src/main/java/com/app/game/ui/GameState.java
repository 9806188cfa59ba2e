package com.app.game.ui;

/**
 * What the 3D scene reads of the game under way: the scan line (its z, -20000 or below while off,
 * and its darkness), the stage background shown and the dimming of the picture. setup makes a
 * fresh one at start-up.
 */
public class GameState {
	static GameState current;

	private float scanLineZ = -20000f;
	private float scanDarkness;
	private int backgroundIndex;
	private boolean dimming;
	private float dimAmount;

	public static void setup() {
		current = new GameState();
	}

	public float getScanLineZ() {
		return scanLineZ;
	}

	public float getScanDarkness() {
		return scanDarkness;
	}

	public int getBackgroundIndex() {
		return backgroundIndex;
	}

	/** Set by the page that builds the scene: the battle its stage's, the main menu its area's. */
	public static void setBackgroundIndex(int index) {
		current.backgroundIndex = index;
	}

	public boolean isDimming() {
		return dimming;
	}

	public float getDimAmount() {
		return dimAmount;
	}
}
