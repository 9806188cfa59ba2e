/*
 * Maps the picked index to a unit id through the panel's levelIds table; for example, index 11
 * gives 151.
 */
package com.game.tool.editor;

/**
 * Updates the unit ID when selection changes.
 */
class StageSelectListener implements SelectionListener {

    final StageSettingsPanel owner;

    StageSelectListener(StageSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(OptionPicker source, int selectIndex) {
        owner.stageData.unitId = owner.levelIds[selectIndex];
    }
}
