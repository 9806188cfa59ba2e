/*
 * Listens to the type-0 popup shown by MainMenuPage. It brackets the popup's drawing with AnimUtil
 * start/end calls, and when the popup finishes it advances the event queue and saves.
 */
package com.evvolia.bloodyisland.page.pages.mainmenu;

import com.app.util.AnimUtil;
import com.engine.game.logic.state.EventQueue;
import com.b.l.b.b.j.DataStoreHandler;
import com.app.graphics.Canvas;
import com.engine.scene.overlay.effect.EffectListener;
import com.engine.scene.overlay.effect.PopupEffect;

class MenuAnimListener implements EffectListener {
    final MainMenuPage page;

    MenuAnimListener(MainMenuPage page) {
        this.page = page;
    }

    @Override
    public void onStart(PopupEffect effect, Canvas g) {
        AnimUtil.onStart(g);
    }

    @Override
    public void onEnd(PopupEffect effect, Canvas g) {
        AnimUtil.onEnd(g);
    }

    @Override
    public void onFinish(PopupEffect effect) {
        EventQueue eventQueue = EventQueue.getInstance();

        // Advancing here lets showEffects pick up the next event on a later frame; the save then
        // persists the queue's progress.
        eventQueue.advance();
        DataStoreHandler.getInstance().save(null);
    }
}
