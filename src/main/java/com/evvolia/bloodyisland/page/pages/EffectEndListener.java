/*
 * Listens to the flash effect that UpgradeTimerListener adds to the upgrade window. Each draw of
 * the flash is wrapped in DrawHelper.begin and DrawHelper.end on the same canvas. When the flash
 * finishes, the tutorial step is completed and the data store is saved, the same finish as
 * CameraEffectListener.
 */
package com.evvolia.bloodyisland.page.pages;

import com.app.util.DrawHelper;
import com.engine.game.data.user.Tutorial;
import com.b.l.b.b.j.DataStoreHandler;
import com.app.graphics.Canvas;
import com.engine.scene.object.effect.FlashEffect;
import com.engine.scene.object.effect.FlashEffectListener;

class EffectEndListener implements FlashEffectListener {
    
    final UpgradeTimerListener owner;
    
    EffectEndListener(UpgradeTimerListener timerListener) {
        owner = timerListener;
    }


    @Override
    public void onBeforeDraw(FlashEffect source, Canvas c2d) {
        DrawHelper.begin(c2d);
    }
    
    @Override
    public void onAfterDraw(FlashEffect source, Canvas c2d) {
        DrawHelper.end(c2d);
    }

    @Override
    public void onFinished(FlashEffect source) {
        Tutorial tutorial = Tutorial.getInstance();
        tutorial.completeStep();
        
        DataStoreHandler.getInstance().save(null);
    }    
}
