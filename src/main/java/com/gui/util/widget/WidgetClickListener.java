package com.gui.util.widget;

import com.app.util.widget.ButtonListener;

/** The kit's ButtonListener (FramePanel's title button takes one) under the name SettingsDialog and SettingsPage spell out in full. */
public interface WidgetClickListener extends ButtonListener {
}
