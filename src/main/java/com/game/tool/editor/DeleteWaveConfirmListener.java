/*
 * Callback for the wave-delete confirmation: on button 0 it removes the selected wave from the
 * selected stage's data and from the wave list, then refreshes the screen.
 */
package com.game.tool.editor;

import com.game.play.data.info.StageSpawns;
import com.app.sprite.DialogCallback;
import com.app.sprite.Entity;
import com.app.sprite.ListLayout;

/**
 * Confirming delete wave -- removes the wave after user confirmation.
 */
class DeleteWaveConfirmListener implements DialogCallback {

    final DeleteWaveListener owner;

    DeleteWaveConfirmListener(DeleteWaveListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Entity target, int button, int flags) {
        if (button == 0) {
            ListLayout stageList = (ListLayout) owner.owner.getChild(2);
            StageSpawns currentStage = StageSpawns.getAt(stageList.getSelected());
            // If the stage selection does not resolve to a stage, nothing is removed, but the
            // dialog still closes.
            if (currentStage != null) {
                ListLayout waveList = (ListLayout) owner.owner.getChild(3);
                currentStage.removeWave(waveList.getSelected());
                waveList.removeItem(waveList.getSelected());
                owner.owner.refresh();
            }
        }
        target.hide();
    }
}
