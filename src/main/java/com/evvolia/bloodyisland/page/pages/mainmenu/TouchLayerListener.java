/*
 * Callbacks for a touch layer. Each draw is wrapped in OverlayPainter.begin and end calls, and
 * when the layer closes, game progress is committed and the data store is saved. The page
 * reference is kept but not used by these methods.
 */
package com.evvolia.bloodyisland.page.pages.mainmenu;

import com.app.game.data.GameProgress;
import com.b.l.b.b.j.DataStoreHandler;
import com.app.graphics.Canvas;
import com.app.render.layer.TouchLayer;
import com.app.render.layer.TouchLayerCallback;
import com.app.util.OverlayPainter;

class TouchLayerListener implements TouchLayerCallback {
	final MainMenuPage loadoutPage;

	TouchLayerListener(MainMenuPage pageRef) {
		loadoutPage = pageRef;
	}

	@Override
	public void onPreDraw(TouchLayer lay, Canvas canvas) {
		OverlayPainter.begin(canvas);
	}

	@Override
	public void onPostDraw(TouchLayer lay, Canvas canvas) {
		// Ends the overlay painting that onPreDraw began on the same canvas.
		OverlayPainter.end(canvas);
	}

	@Override
	public void onClosed(TouchLayer lay) {
		// Progress is committed before the save, so the stored data includes the latest state.
		GameProgress.getInstance().commit();
		DataStoreHandler.getInstance().save(null);
	}
}
