/*
 * Handles a button click by appending a new wave, built with a null argument, to whichever stage
 * is selected in the owner's stage list (child 2), then refreshes the owner so the lists show it.
 */
package com.game.tool.editor;

import com.game.play.data.info.SpawnWave;
import com.game.play.data.info.StageSpawns;
import com.app.sprite.ButtonListener;
import com.app.sprite.DialogButton;
import com.app.sprite.ListLayout;

/**
 * Adds a new wave to the selected stage.
 */
class ClearStageListener implements ButtonListener {

    final ScreenController owner;

    ClearStageListener(ScreenController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogButton source) {
        ListLayout stageList = (ListLayout) owner.getChild(2);
        StageSpawns stage = StageSpawns.getAt(stageList.getSelected());
        if (stage != null) {
            stage.addWave(new SpawnWave(null));
            owner.refresh();
        }
    }
}
