/*
 * On the done button, saves monster data through saveEnemies and then hides the panel, so edits
 * are written before it closes.
 */
package com.game.tool.editor;

import com.app.sprite.ButtonListener;
import com.app.sprite.DialogButton;

class EnemyDoneListener implements ButtonListener {
    final EnemyEditPanel owner;

    EnemyDoneListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogButton source) {
        owner.saveEnemies();
        owner.hide();
    }
}
