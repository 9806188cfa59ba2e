package com.evvolia.bloodyisland.page.pages.mainmenu.toppanel;

import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel.PanelListener;
import com.game.menu.image.GlobalImageMenu;

/**
 * A square side panel of the main menu that slides in; a tap tells its listener (onChildClosed),
 * which opens the panel's window.
 */
public class TopPanel extends Button {
	private PanelListener listener;

	public TopPanel(int x, int y, int w, int h) {
		super(x, y, w, h);
		addImage(GlobalImageMenu.mainMenuImages[15], 0, 0, 24, h, 0, 255);
		addImage(GlobalImageMenu.mainMenuImages[16], 24, 0, w - 46, h, 0, 255);
		addImage(GlobalImageMenu.mainMenuImages[17], w - 22, 0, 22, h, 0, 255);
		setPressScale(1, 1.1f);
	}

	public void setListener(PanelListener listener) {
		this.listener = listener;
		super.setListener(listener);
	}

	@Override
	protected void notifyClick(ClickListener l) {
		listener.onChildClosed(this);
	}
}
