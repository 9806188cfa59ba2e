/*
 * Saves and refreshes through the panel's screen, cast to ScreenController, before hiding the
 * panel, so the stage lists show the edited entry.
 */
package com.game.tool.editor;

import com.app.sprite.ButtonListener;
import com.app.sprite.DialogButton;

/**
 * Saves, refreshes the stage list and closes the settings panel.
 */
class StageDoneListener implements ButtonListener {

    final StageSettingsPanel owner;

    StageDoneListener(StageSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogButton source) {
        ((ScreenController) owner.getScreen()).save();
        ((ScreenController) owner.getScreen()).refresh();
        owner.hide();
    }
}
