package com.app.util.toggle;

/** Hears a ToggleGroup choose another state, by its index in the order added. */
public interface ToggleListener {
	void onToggle(ToggleGroup group, int index);
}
