/*
 * On the done button, saves weapon data through saveWeapons and then hides the panel, so edits are
 * written before it closes.
 */
package com.game.tool.editor;

import com.app.sprite.ButtonListener;
import com.app.sprite.DialogButton;

class WeaponDoneListener implements ButtonListener {
    final WeaponEditPanel owner;

    WeaponDoneListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogButton source) {
        owner.saveWeapons();
        owner.hide();
    }
}
