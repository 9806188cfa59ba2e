/*
 * Handles timers started by UpgradeWindow. On the cover timer it swaps the full-screen cover panel
 * for a white flash carrying text 22/5. The flash gets EffectEndListener, which completes the
 * tutorial step when the flash ends. Other timer ids are only logged.
 */
package com.evvolia.bloodyisland.page.pages;

import com.app.util.Log2;
import com.app.sprite.TimerListener;
import com.app.sprite.TimerSprite;
import com.engine.game.resource.TextTable;
import com.engine.scene.object.effect.FlashEffect;

class UpgradeTimerListener implements TimerListener {
    
    final UpgradeWindow window;
    
    UpgradeTimerListener(UpgradeWindow updgradeWindow) {
        window = updgradeWindow;
    }

    @Override
    public void onTimerFired(TimerSprite source, int timerID) {
        Log2.debug("TEST", "timerid = " + timerID);
        
        // Ids 37, 36 and 34 must stay in step with coverTimerId, coverId and flashId in
        // UpgradeWindow.
        if (37 == timerID) {
            // The cover is looked up again rather than held, so a cover already removed is
            // skipped.
            if (null != window.findChild(36)) {
                window.findChild(36).release();
            }
            
            FlashEffect effect = new FlashEffect(0xffffff,
                    36,
                    100,
                    1.5f,
                    new EffectEndListener(this));
            
            effect.setText(TextTable.getText(22, 5));
            window.addChildOnTop(effect);
            // Duration and id are set after the effect is added. Id 34 lets UpgradeWindow.onResult
            // find and release the flash if the tutorial is skipped.
            effect.setDuration(100);
            effect.setId(34);
        }
    }
}
