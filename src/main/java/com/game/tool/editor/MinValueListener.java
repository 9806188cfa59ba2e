/*
 * Parses text typed for a row's minimum into minValue, keeping the old value if parsing fails,
 * then notifies the row's listener and refreshes its labels.
 */
package com.game.tool.editor;

import com.app.sprite.InputCallback;

class MinValueListener implements InputCallback {
    final StatRowPanel owner;

    MinValueListener(StatRowPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onTextEntered(String text) {
        try { owner.minValue = Integer.parseInt(text); } catch (Exception e) {}
        owner.notifyChanged();
        owner.refreshValues();
    }
}
