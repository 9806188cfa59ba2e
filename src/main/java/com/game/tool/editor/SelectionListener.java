package com.game.tool.editor;

/**
 * Interface for spinner selection events.
 */
public interface SelectionListener {
    /**
     * selectedIndex is the picker's zero-based option index.
     */
    void onSelect(OptionPicker spinner, int selectedIndex);
}
