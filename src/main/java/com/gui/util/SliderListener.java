package com.gui.util;

/** Hears a Slider moved to another step. */
public interface SliderListener {
	void onValueChanged(Slider slider, int value);
}
