package com.gui.util.widget;

import com.app.util.widget.ClickListener;

/** The kit's ClickListener under the name SettingsDialog and SettingsPage spell out in full. */
public interface WidgetClickListener extends ClickListener {
}
