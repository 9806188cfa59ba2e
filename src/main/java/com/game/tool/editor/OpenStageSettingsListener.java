/*
 * Opens a full-screen StageSettingsPanel, 1280 by 800, on the unit currently selected in the
 * selected wave of the selected stage, so that entry's data can be edited.
 */
package com.game.tool.editor;

import com.game.play.data.info.SpawnWave;
import com.game.logic.model.data.StageData;
import com.game.play.data.info.StageSpawns;
import com.app.sprite.ButtonListener;
import com.app.sprite.DialogButton;
import com.app.sprite.ListLayout;

/**
 * Opens the StageSettingsPanel for an enemy entry of the selected wave.
 */
class OpenStageSettingsListener implements ButtonListener {

    final ScreenController owner;

    OpenStageSettingsListener(ScreenController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogButton source) {
        ListLayout stageList = (ListLayout) owner.getChild(2);
        ListLayout waveList = (ListLayout) owner.getChild(3);
        ListLayout unitList = (ListLayout) owner.getChild(4);
        StageSpawns stage = StageSpawns.getAt(stageList.getSelected());
        if (stage != null) {
            SpawnWave wave = stage.getWave(waveList.getSelected());
            // Requires a unit row to be selected; with -1, meaning none, nothing opens.
            if (wave != null && unitList.getSelected() != -1) {
                // The result of getUnit is cast to StageData, which the settings panel edits.
                StageData unit = (StageData) wave.getUnit(unitList.getSelected());
                owner.show(new StageSettingsPanel(owner.activity, unit, 0, 0, 1280, 800));
            }
        }
    }
}
