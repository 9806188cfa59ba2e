/*
 * Appends a new StageData entry to the wave selected under the selected stage, refreshes the
 * lists, then opens a StageSettingsPanel on that same new object so its fields can be set.
 */
package com.game.tool.editor;

import com.game.play.data.info.SpawnWave;
import com.game.logic.model.data.StageData;
import com.game.play.data.info.StageSpawns;
import com.app.sprite.ButtonListener;
import com.app.sprite.DialogButton;
import com.app.sprite.ListLayout;

/**
 * Adds a new enemy entry to the selected wave and opens the StageSettingsPanel for it.
 */
class SelectStageListener implements ButtonListener {

    final ScreenController owner;

    SelectStageListener(ScreenController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogButton source) {
        ListLayout stageList = (ListLayout) owner.getChild(2);
        ListLayout waveList = (ListLayout) owner.getChild(3);
        StageSpawns stage = StageSpawns.getAt(stageList.getSelected());
        if (stage != null) {
            SpawnWave wave = stage.getWave(waveList.getSelected());
            if (wave != null) {
                // Starts with unit id 101, count 1 and the level last chosen in any
                // StageSettingsPanel, which is initially 1.
                StageData newData = new StageData(101, 1, StageSettingsPanel.selectedLevel);
                wave.addUnit(newData);
                owner.refresh();
                owner.show(new StageSettingsPanel(owner.activity, newData, 0, 0, 1280, 800));
            }
        }
    }
}
