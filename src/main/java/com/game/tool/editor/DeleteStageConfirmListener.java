/*
 * Callback for the stage-delete confirmation dialog: when button 0 is chosen it removes the
 * selected stage from the StageSpawns store, drops the matching row from the stage list and
 * refreshes the screen.
 */
package com.game.tool.editor;

import com.game.play.data.info.StageSpawns;
import com.app.sprite.DialogCallback;
import com.app.sprite.Entity;
import com.app.sprite.ListLayout;

/**
 * Confirming delete stage -- removes the stage after user confirmation.
 */
class DeleteStageConfirmListener implements DialogCallback {

    final DeleteStageListener owner;

    DeleteStageConfirmListener(DeleteStageListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Entity target, int button, int flags) {
        if (button == 0) {
            ListLayout stageList = (ListLayout) owner.owner.getChild(2);
            StageSpawns.removeAt(stageList.getSelected());
            stageList.removeItem(stageList.getSelected());
            owner.owner.refresh();
        }
        // Closes the dialog whatever button was pressed.
        target.hide();
    }
}
