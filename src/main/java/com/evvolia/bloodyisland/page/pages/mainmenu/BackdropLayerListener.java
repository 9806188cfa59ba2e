/*
 * Callbacks for a backdrop layer. Each draw is wrapped in a fixed clip rectangle, and the save
 * data is stored when the layer closes. The page reference is kept but not used by these methods.
 */
package com.evvolia.bloodyisland.page.pages.mainmenu;

import com.app.game.data.GameProgress;
import com.b.l.b.b.j.DataStoreHandler;
import com.app.graphics.Canvas;
import com.app.render.layer.BackdropLayer;
import com.app.render.layer.BackdropLayerCallback;

class BackdropLayerListener implements BackdropLayerCallback {
	final MainMenuPage loadoutPage;

	BackdropLayerListener(MainMenuPage pageRef) {
		loadoutPage = pageRef;
	}

	@Override
	public void onClosed(BackdropLayer lay) {
		// Progress is committed before the data store is saved, so the save includes the latest
		// game state.
		GameProgress.getInstance().commit();
		DataStoreHandler.getInstance().save(null);
	}

	@Override
	public void onPreDraw(BackdropLayer lay, Canvas canvas) {
		// The same fixed rectangle is clipped on every draw, whatever the layer's size; onPostDraw
		// restores the canvas after the layer has drawn.
		canvas.clipRect(-500.0f, -500.0f, 2280.0f, 1800.0f);
	}

	@Override
	public void onPostDraw(BackdropLayer lay, Canvas canvas) {
		canvas.restore();
	}
}
