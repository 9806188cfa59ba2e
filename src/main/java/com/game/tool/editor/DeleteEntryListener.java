/*
 * Reacts to the delete-entry button by checking that a stage, a wave within it and a unit row are
 * all selected, then shows a confirmation dialog whose callback performs the removal.
 */
package com.game.tool.editor;

import com.game.play.data.info.SpawnWave;
import com.game.play.data.info.StageSpawns;
import com.app.sprite.ButtonListener;
import com.app.sprite.Dialog;
import com.app.sprite.DialogButton;
import com.app.sprite.ListLayout;

/**
 * Shows a confirmation dialog before deleting the selected enemy entry.
 */
class DeleteEntryListener implements ButtonListener {

    final ScreenController owner;

    DeleteEntryListener(ScreenController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogButton source) {
        ListLayout stageList = (ListLayout) owner.getChild(2);
        ListLayout waveList = (ListLayout) owner.getChild(3);
        ListLayout unitList = (ListLayout) owner.getChild(4);
        StageSpawns stage = StageSpawns.getAt(stageList.getSelected());
        if (stage == null) return;
        SpawnWave wave = stage.getWave(waveList.getSelected());
        if (wave == null) return;
        if (unitList.getSelected() != -1) {
            // The prompt numbers the entry from 1, so selected index 2 is shown as entry 3.
            Dialog confirmDialog = new Dialog("적" + (unitList.getSelected() + 1) + " 삭제할까요?",
                    1);
            // Passing this lets the callback reach the ScreenController through owner.owner.
            confirmDialog.setCallback(new DeleteEntryConfirmListener(this));
            owner.show(confirmDialog);
        }
    }
}
