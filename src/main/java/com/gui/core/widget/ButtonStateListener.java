package com.gui.core.widget;

import com.app.util.widget.Widget;

/** Told when a widget is pressed (state 0) and when the press ends (state 1). */
public interface ButtonStateListener {
	void onButtonState(Widget widget, boolean pressed, int state);
}
