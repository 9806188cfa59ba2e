/*
 * Sets the entry's level to the picked index plus one and copies it to selectedLevel, which new
 * entries then start from.
 */
package com.game.tool.editor;

/**
 * Updates the enemy level when selection changes.
 */
class StageLevelListener implements SelectionListener {

    final StageSettingsPanel owner;

    StageLevelListener(StageSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(OptionPicker source, int selectIndex) {
        owner.stageData.level = selectIndex + 1;
        StageSettingsPanel.selectedLevel = owner.stageData.level;
    }
}
