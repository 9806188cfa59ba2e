/*
 * Reacts to the highlight effect that UpgradeWindow places over its OK button in tutorial step 10.
 * Each draw of the effect runs inside a widened clip. When the effect finishes, the tutorial step
 * is completed and the data store is saved.
 */
package com.evvolia.bloodyisland.page.pages;

import com.engine.game.data.user.Tutorial;
import com.b.l.b.b.j.DataStoreHandler;
import com.app.graphics.Canvas;
import com.engine.scene.object.effect.HighlightEffect;
import com.engine.scene.object.effect.HighlightEffectListener;

class CameraEffectListener implements HighlightEffectListener {

    final UpgradeWindow window;
    
    CameraEffectListener(UpgradeWindow upgradeWindow) {
        window = upgradeWindow;
    }

    @Override
    public void onFinished(HighlightEffect source) {
        Tutorial tutorial = Tutorial.getInstance();
        tutorial.completeStep();
        
        DataStoreHandler.getInstance().save(null);
    }
    
    @Override
    public void onBeforeDraw(HighlightEffect effect, Canvas gc) {
        // The clip spans (-500,-500) to (1780,1300), so the highlight is not cut off at the
        // origin. onAfterDraw resets it.
        gc.setClip(-500, -500, 2280, 1800);        
    }
    
    @Override
    public void onAfterDraw(HighlightEffect effect, Canvas gc) {
        gc.resetClip();
    }
}
