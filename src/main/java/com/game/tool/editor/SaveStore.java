package com.game.tool.editor;

import com.app.sprite.DataBuffer;

/**
 * Keeps a named data blob; the editor panels write their tables through the screen's store.
 */
public interface SaveStore {
    void save(String key, DataBuffer data);
}
