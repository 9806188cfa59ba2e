package com.evvolia.bloodyisland.page.pages.scene;

import com.app.game.ui.GameState;
import com.app.game.ui.LevelScene;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;

/**
 * The main menu's background: the stage scene of one area (LevelScene type 0 to 3, as the battle
 * uses it), fading in from black until it shows at the given alpha.
 */
public class FadePage extends Entity {
	/** Alpha gained per frame while fading in. */
	private static final float FADE_STEP = 0.05f;
	private LevelScene scene;
	private final float targetAlpha;
	private float alpha;

	public FadePage(int id, int bgType, float alpha) {
		super(0, 0, 1280, 800);
		setId(id);
		GameState.setBackgroundIndex(bgType);
		scene = new LevelScene(id, bgType);
		targetAlpha = alpha;
	}

	@Override
	public int update() {
		alpha = Math.min(targetAlpha, alpha + FADE_STEP);
		if (scene != null)
			scene.update();
		return super.update();
	}

	@Override
	public void draw(Canvas c) {
		if (scene != null)
			scene.draw(c);
		Bounds b = getBounds();
		c.setColor(0);
		c.setAlpha((int) (255 * (1 - alpha)));
		c.fillRect(b.x, b.y, b.width, b.height);
		c.resetAlpha();
		super.draw(c);
	}

	@Override
	public void dispose() {
		if (scene != null) {
			scene.dispose();
			scene = null;
		}
		super.dispose();
	}
}
