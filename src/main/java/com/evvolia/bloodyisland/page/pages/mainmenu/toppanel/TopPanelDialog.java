/*
 * Builds a dimmed modal with one centred start button. The window closes itself through that
 * button or through poll. Its only outside link is the PanelDialogListener, which is told about
 * the button press before the window releases.
 */
package com.evvolia.bloodyisland.page.pages.mainmenu.toppanel;

import com.app.util.DimLayer;
import com.app.util.Window;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel.PanelDialogListener;
import com.game.menu.image.GlobalImageMenu;

/**
 * The window a side panel opens: a start button, which tells the listener (onChildFinished) and
 * closes, over a dim that the back key closes.
 */
public class TopPanelDialog extends Window implements ClickListener {
	/**
	 * May stay null, in which case the start button only closes the window.
	 */
	private PanelDialogListener listener;
	private int popupDepth;

	public TopPanelDialog(int x, int y, int w, int h) {
		setBounds(x, y, w, h);
		addChild(new DimLayer(0, 0, w, h, 200));
		// The button is centred by halving the leftover space: in a 1280 by 800 window, the 293 by
		// 92 button sits at 493, 354.
		Button start = new Button((w - 293) / 2, (h - 92) / 2, 293, 92);
		start.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 92, 0, 0xff);
		start.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 165, 92, 0, 0xff);
		start.addImage(GlobalImageMenu.buttonImages[2], 229, 0, 64, 92, 0, 0xff);
		start.addText(TextTable.getText(26, 0), 146, 46, 48, 0xffffff, 40);
		start.setListener(this);
		start.setPressScale(1, 1.1f);
		addChild(start);
	}

	public void setListener(PanelDialogListener listener) {
		this.listener = listener;
	}

	public void setPopupDepth(int depth) {
		popupDepth = depth;
	}

	@Override
	public void onClick(Button button) {
		// The listener is told first, while the window is still up, so it receives the live
		// dialog; release follows.
		if (listener != null)
			listener.onChildFinished(this);
		release();
	}

	@Override
	public int poll() {
		release();
		return 0;
	}
}
