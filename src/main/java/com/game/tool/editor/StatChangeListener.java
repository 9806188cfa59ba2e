/*
 * Callback that a StatRowPanel invokes from notifyChanged after its min or max is edited.
 */
package com.game.tool.editor;

public interface StatChangeListener {
    public void onChange(StatRowPanel source);
}
