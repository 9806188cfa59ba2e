package com.engine.ui;

import com.app.sprite.Entity;

/**
 * A full-screen page that the engine shows above the pages (GameEngine.setScreen).
 */
public class Screen extends Entity {
	public Screen(float x, float y, float w, float h) {
		super(x, y, w, h);
	}
}
