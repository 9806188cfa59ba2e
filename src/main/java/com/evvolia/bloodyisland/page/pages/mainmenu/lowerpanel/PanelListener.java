package com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel;

import com.app.sprite.Entity;
import com.app.util.widget.ClickListener;

/**
 * Told when a main-menu side panel (TopPanel, LowerPanel) is tapped to be closed into its window.
 */
public interface PanelListener extends ClickListener {
	void onChildClosed(Entity child);
}
