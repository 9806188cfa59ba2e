/*
 * Opens a confirmation dialog for deleting the selected wave, but only when the stage selection
 * resolves to data and the wave list has a selection; the dialog's callback does the actual
 * removal.
 */
package com.game.tool.editor;

import com.game.play.data.info.StageSpawns;
import com.app.sprite.ButtonListener;
import com.app.sprite.Dialog;
import com.app.sprite.DialogButton;
import com.app.sprite.ListLayout;

/**
 * Shows a confirmation dialog before deleting the selected wave.
 */
class DeleteWaveListener implements ButtonListener {

    final ScreenController owner;

    DeleteWaveListener(ScreenController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogButton source) {
        ListLayout stageList = (ListLayout) owner.getChild(2);
        StageSpawns currentStage = StageSpawns.getAt(stageList.getSelected());
        if (currentStage == null) return;
        ListLayout waveList = (ListLayout) owner.getChild(3);
        if (waveList.getSelected() != -1) {
            // The wave number in the prompt is the selected index plus one.
            Dialog confirmDialog = new Dialog("웨이브" + (waveList.getSelected() + 1) + " 삭제할까요?",
                    1);
            confirmDialog.setCallback(new DeleteWaveConfirmListener(this));
            owner.show(confirmDialog);
        }
    }
}
