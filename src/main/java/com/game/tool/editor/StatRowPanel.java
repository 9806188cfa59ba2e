/*
 * Shows one stat as an editable minimum and maximum plus the value interpolated for the current
 * level step. Typing into the min or max label goes through MinValueListener or MaxValueListener.
 * Each one updates the field, then calls notifyChanged so the owner's StatChangeListener copies
 * the range into game data, and then calls refreshValues to redraw.
 */
package com.game.tool.editor;

import android.app.Activity;

import com.app.sprite.Entity;
import com.app.sprite.TextLabel;

/**
 * A single stat row with a label, editable min/max values and the value at the current step.
 */
public class StatRowPanel extends Entity {

    private String label;
    /**
     * Package-visible so the input listeners can assign them directly.
     */
    float minValue, maxValue;
    private int stepCount;   // number of steps (levels)
    private int currentStep;  // current step, starting at 1
    private StatChangeListener listener;

    public StatRowPanel(Activity activity, int id, float x, float y,
                        String label, float minVal, float maxVal,
                        int currentStep, int stepCount, StatChangeListener listener) {
        super(x, y, 900, 50);
        setId(id);
        this.label = label;
        this.minValue = minVal;
        this.maxValue = maxVal;
        this.stepCount = stepCount;
        this.currentStep = currentStep;
        this.listener = listener;

        addChild(new TextLabel(0, 0, 80, 50, label, 48, 0xFFFFFF, 30));

        TextLabel minLabel = new TextLabel(100, 0, 100, 50, String.valueOf((int) minValue), 48, 0xFFFFFF, 40);
        // Ids 1, 2 and 3 are what refreshValues uses to find the min, max and current labels.
        minLabel.setId(1);
        minLabel.setActionConfig(true, "최소값", activity, 6,
                new MinValueListener(this));
        addChild(minLabel);

        addChild(new TextLabel(200, 0, 50, 50, "~", 48, 0xFFFFFF, 40));

        TextLabel maxLabel = new TextLabel(250, 0, 100, 50, String.valueOf((int) maxValue), 48, 0xFFFFFF, 40);
        maxLabel.setId(2);
        maxLabel.setActionConfig(true, "최대값", activity, 6,
                new MaxValueListener(this));
        addChild(maxLabel);

        TextLabel currentLabel = new TextLabel(400, 0, 100, 50, String.valueOf((int) currentValue()), 48, 0xFFFF00, 50);
        currentLabel.setId(3);
        addChild(currentLabel);

        refreshValues();
    }

    public void setStep(int step) {
        this.currentStep = step;
        refreshValues();
    }

    public void refreshValues() {
        ((TextLabel) getChild(1)).setText(String.valueOf((int) minValue));
        ((TextLabel) getChild(2)).setText(String.valueOf((int) maxValue));
        ((TextLabel) getChild(3)).setText(String.valueOf((int) currentValue()));
    }

    public float currentValue() {
        // Linear interpolation over steps 1 to stepCount: min 10, max 100, stepCount 10 and step 4
        // give 10 + 90 * 3 / 9 = 40; step 1 gives min and step stepCount gives max.
        return minValue + (maxValue - minValue) * (currentStep - 1) / (stepCount - 1);
    }

    public float getMaxValue() { return maxValue; }
    public float getMinValue() { return minValue; }

    public void notifyChanged() {
        // With no listener, edits only update this row's labels.
        if (listener != null) listener.onChange(this);
    }
}
