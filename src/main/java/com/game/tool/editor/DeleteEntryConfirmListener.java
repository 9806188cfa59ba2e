/*
 * Receives the answer from the confirmation dialog opened by DeleteEntryListener and, on button 0,
 * removes the selected unit from both the wave data and the on-screen unit list, then refreshes
 * the screen.
 */
package com.game.tool.editor;

import com.game.play.data.info.SpawnWave;
import com.game.play.data.info.StageSpawns;
import com.app.sprite.DialogCallback;
import com.app.sprite.Entity;
import com.app.sprite.ListLayout;

/**
 * Confirming delete entry -- removes the unit after user confirmation.
 */
class DeleteEntryConfirmListener implements DialogCallback {

    final DeleteEntryListener owner;

    DeleteEntryConfirmListener(DeleteEntryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Entity target, int button, int flags) {
        if (button == 0) {
            ListLayout stageList = (ListLayout) owner.owner.getChild(2);
            ListLayout waveList = (ListLayout) owner.owner.getChild(3);
            ListLayout unitList = (ListLayout) owner.owner.getChild(4);
            StageSpawns stage = StageSpawns.getAt(stageList.getSelected());
            if (stage != null) {
                SpawnWave wave = stage.getWave(waveList.getSelected());
                if (wave != null) {
                    // Both removals read the selection before removeItem runs, so the model and
                    // the list drop the same index.
                    wave.removeUnit(unitList.getSelected());
                    unitList.removeItem(unitList.getSelected());
                    owner.owner.refresh();
                }
            }
        }
        // Runs for every button, so the dialog closes whether or not anything was deleted.
        target.hide();
    }
}
