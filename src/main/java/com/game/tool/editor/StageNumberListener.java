/*
 * Stores the picked index directly as the entry's count, so index 0 means a count of 0.
 */
package com.game.tool.editor;

/**
 * Updates the enemy count when selection changes.
 */
class StageNumberListener implements SelectionListener {

    final StageSettingsPanel owner;

    StageNumberListener(StageSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(OptionPicker source, int selectIndex) {
        owner.stageData.count = selectIndex;
    }
}
