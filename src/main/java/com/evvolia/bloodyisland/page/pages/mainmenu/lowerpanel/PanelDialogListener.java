package com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel;

import com.app.sprite.Entity;
import com.app.util.widget.ClickListener;

/**
 * Told when a side panel's window (TopPanelDialog, LowerPanelDialog) is confirmed.
 */
public interface PanelDialogListener extends ClickListener {
	void onChildFinished(Entity child);
}
