package com.app.util.tab;

import com.app.util.toggle.ToggleGroup;
import com.app.util.toggle.ToggleState;

/** The ToggleGroup under the ranking window's names: addTab adds a state, the listener a TabListener. */
public class TabBar extends ToggleGroup {
	public TabBar(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void addTab(ToggleState state, boolean chosen) {
		addState(state, chosen);
	}
}
