/*
 * Lays out a label, a back arrow, the value text and a forward arrow in one 80-high row; both
 * arrows report to onClick, which steps the index and refreshes the text.
 */
package com.game.tool.editor;

import com.app.sprite.ButtonListener;
import com.app.sprite.DialogButton;
import com.app.sprite.Entity;
import com.app.sprite.TextLabel;

/**
 * Left/right spinner over the options 0..maxIndex. Without option strings the index itself is
 * shown. Pressing an arrow tells the listener; setSelectedIndex does not.
 */
public class OptionPicker extends Entity implements ButtonListener {

    private final int maxIndex;
    private final SelectionListener listener;
    private final TextLabel valueLabel;
    private final DialogButton prevButton;
    /**
     * May be null or shorter than maxIndex + 1; refreshText then shows the bare number.
     */
    private String[] options;
    private int selectedIndex;
    private boolean wrap = true;

    public OptionPicker(int x, int y, int width, String label, int maxIndex,
                        SelectionListener listener) {
        super(x, y, width, 80);
        this.maxIndex = maxIndex;
        this.listener = listener;

        addChild(new TextLabel(0, 0, 200, 80, label, 48, 0xFFFFFF, 40));
        prevButton = new DialogButton("<", 220, 0, 80, 80);
        prevButton.setListener(this);
        addChild(prevButton);
        // Runs from x 300 to width - 100, just short of the forward arrow.
        valueLabel = new TextLabel(300, 0, width - 400, 80, "", 48, 0xFFFF00, 40);
        addChild(valueLabel);
        DialogButton nextButton = new DialogButton(">", width - 100, 0, 80, 80);
        nextButton.setListener(this);
        addChild(nextButton);
        refreshText();
    }

    public void setOptions(String[] options) {
        this.options = options;
        refreshText();
    }

    /** Clamped to 0..maxIndex. */
    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(index, maxIndex));
        refreshText();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** With wrap (the default) the arrows go round from the last option to the first. */
    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    @Override
    public void onClick(DialogButton source) {
        // Only the back arrow is kept in a field, so any other source counts as forward.
        int index = selectedIndex + (source == prevButton ? -1 : 1);
        // Example: with maxIndex 3 and selected 3, forward gives 4, which becomes 0 with wrap and
        // 3 without.
        if (index < 0) index = wrap ? maxIndex : 0;
        if (index > maxIndex) index = wrap ? 0 : maxIndex;
        // Without wrap at either end, or with maxIndex 0, nothing changes and the listener is not
        // told.
        if (index == selectedIndex) return;
        selectedIndex = index;
        refreshText();
        if (listener != null) listener.onSelect(this, selectedIndex);
    }

    private void refreshText() {
        boolean named = options != null && selectedIndex < options.length;
        valueLabel.setText(named ? options[selectedIndex] : String.valueOf(selectedIndex));
    }
}
