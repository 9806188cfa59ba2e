package com.evvolia.bloodyisland.page.pages.weapon;

import com.app.game.data.GameProgress;
import com.app.graphics.Canvas;
import com.app.render.layer.BackdropLayer;
import com.app.render.layer.BackdropLayerCallback;
import com.b.l.b.b.j.DataStoreHandler;

/**
 * Tutorial zoom callback of the weapon page: drawing is wrapped in a widened clip, and closing the
 * zoom commits the tutorial step and saves.
 */
class FadeEndListener implements BackdropLayerCallback {
	final MainMenuWeaponPage page;

	FadeEndListener(MainMenuWeaponPage page) {
		this.page = page;
	}

	@Override
	public void onClosed(BackdropLayer layer) {
		GameProgress.getInstance().commit();
		DataStoreHandler.getInstance().save(null);
	}

	@Override
	public void onPreDraw(BackdropLayer layer, Canvas canvas) {
		canvas.clipRect(-500.0f, -500.0f, 2280.0f, 1800.0f);
	}

	@Override
	public void onPostDraw(BackdropLayer layer, Canvas canvas) {
		canvas.restore();
	}
}
