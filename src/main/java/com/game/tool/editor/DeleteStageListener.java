/*
 * On the delete-stage button, opens a confirmation dialog for the selected stage, handing itself
 * to DeleteStageConfirmListener so the callback can reach the same ScreenController.
 */
package com.game.tool.editor;

import com.app.sprite.ButtonListener;
import com.app.sprite.Dialog;
import com.app.sprite.DialogButton;
import com.app.sprite.ListLayout;

/**
 * Shows a confirmation dialog before deleting the selected stage.
 */
class DeleteStageListener implements ButtonListener {

    final ScreenController owner;

    DeleteStageListener(ScreenController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogButton source) {
        ListLayout stageList = (ListLayout) owner.getChild(2);
        // A selection of -1 means no stage row is selected, so no dialog appears.
        if (stageList.getSelected() != -1) {
            // Shown 1-based: index 0 reads as stage 1.
            Dialog confirmDialog = new Dialog("스테이지" + (stageList.getSelected() + 1) + " 삭제할까요?",
                    1);
            confirmDialog.setCallback(new DeleteStageConfirmListener(this));
            owner.show(confirmDialog);
        }
    }
}
