package com.evvolia.bloodyisland.page.pages.mainmenu.mode;

import com.app.util.widget.Button;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.mainmenu.options.OptionsMenu;
import com.game.menu.image.GlobalImageMenu;

/**
 * The screen of one game mode (1 stage, 2 time, 3 mission), with the back button of OptionsMenu
 * and a start button: mode 1 opens the stage select, the others start a battle in their mode.
 */
public class ModeMenu extends OptionsMenu {
	private static final int START_ID = 1;
	private int mode;

	public ModeMenu(int x, int y, int w, int h) {
		super(x, y, w, h);
		Button start = new Button(w - 293 - 22, h - 92 - 22, 293, 92);
		start.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 92, 0, 0xff);
		start.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 165, 92, 0, 0xff);
		start.addImage(GlobalImageMenu.buttonImages[2], 229, 0, 64, 92, 0, 0xff);
		start.setId(START_ID);
		start.setPressScale(1, 1.1f);
		start.setListener(this);
		addChild(start);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void onClick(Button button) {
		if (button.getId() != START_ID) {
			super.onClick(button);
		} else if (mode == 1) {
			PageHandler.getInstance().restoreLastStage();
		} else if (mode == 3) {
			PageHandler.getInstance().onPvpGameStart();
		} else {
			PageHandler.getInstance().startStage(mode);
		}
	}
}
