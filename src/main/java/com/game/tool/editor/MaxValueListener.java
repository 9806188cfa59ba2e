/*
 * Parses text typed for a row's maximum into maxValue, keeping the old value if parsing fails,
 * then notifies the row's listener and refreshes its labels.
 */
package com.game.tool.editor;

import com.app.sprite.InputCallback;

class MaxValueListener implements InputCallback {
    final StatRowPanel owner;

    MaxValueListener(StatRowPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onTextEntered(String text) {
        try { owner.maxValue = Integer.parseInt(text); } catch (Exception e) {}
        owner.notifyChanged();
        owner.refreshValues();
    }
}
