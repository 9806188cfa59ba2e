package com.app.util.tab;

import com.app.util.toggle.ToggleGroup;
import com.app.util.toggle.ToggleListener;

/** A ToggleListener under the tab bar's name: hears a TabBar change tab. */
public interface TabListener extends ToggleListener {
	void onTabChanged(TabBar tabBar, int index);

	@Override
	default void onToggle(ToggleGroup group, int index) {
		onTabChanged((TabBar) group, index);
	}
}
