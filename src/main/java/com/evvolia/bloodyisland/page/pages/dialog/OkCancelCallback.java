/*
 * Listens to the intro transition of OkCancelWindow. When the transition finishes, it resets the
 * shared GameState and saves the data store. While the transition draws, it widens the clip.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.engine.effect.base.transition.Transition;
import com.engine.effect.base.transition.TransitionListener;
import com.engine.game.data.player.GameState;
import com.b.l.b.b.j.DataStoreHandler;
import com.app.graphics.Canvas;

class OkCancelCallback implements TransitionListener {
    final OkCancelWindow owner;
    OkCancelCallback(OkCancelWindow window) {
        owner = window;
    }

    @Override
    public void onFinish(Transition effect) {
        GameState.getInstance().reset();
        DataStoreHandler.getInstance().save(null);
    }
    @Override
    public void onDrawBefore(Transition effect, Canvas g) {
        // The clip runs from -500 to 1780 across and from -500 to 1300 down, well past a 1280x800
        // screen.
        g.setClip(-500.0f, -500.0f, 2280.0f, 1800.0f);
    }
    @Override
    public void onDrawAfter(Transition effect, Canvas g) {
        // This undoes the setClip from onDrawBefore, so the two calls must stay paired.
        g.restore();
    }
}
