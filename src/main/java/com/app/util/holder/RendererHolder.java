package com.app.util.holder;

import com.engine.render.GameRenderer;

/** Holds the game's renderer from MainGame.init until the game is released. */
public class RendererHolder {
	private static GameRenderer renderer;

	public static void set(GameRenderer r) {
		renderer = r;
	}

	public static void clear() {
		renderer = null;
	}
}
