package com.app.util;

import com.app.sprite.Entity;
import com.app.util.widget.Widget;

/**
 * A popup window of the widget kit (level-up, upgrade, gift windows): a Widget whose later
 * children, added on top, draw over the window's own panels.
 */
public class PopupWindow extends Widget {

	public void addChildOnTop(Entity child) {
		addChild(child);
	}
}
