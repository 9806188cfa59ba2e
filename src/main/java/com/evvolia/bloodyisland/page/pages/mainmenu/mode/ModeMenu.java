package com.evvolia.bloodyisland.page.pages.mainmenu.mode;

import com.app.play.model.user.area.AreaIndex;
import com.app.play.model.user.area.AreaProgress;
import com.app.util.widget.Button;
import com.engine.game.resource.TextTable;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.page.GameStartHandler;
import com.evvolia.bloodyisland.page.GameStartListener;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.mainmenu.options.OptionsMenu;
import com.game.menu.image.GlobalImageMenu;

/**
 * The screen of one game mode (1 stage, 2 survival, 3 PvP), with the back button of OptionsMenu,
 * the player's standing in the mode and a start button: mode 1 opens the stage select, the others
 * start a battle in their mode.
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
		start.addText(TextTable.getText(26, 0), 146, 46, 48, 0xffffff, 40);
		start.setId(START_ID);
		start.setPressScale(1, 1.1f);
		start.setListener(this);
		addChild(start);
	}

	/** The mode's screen has no missions. */
	@Override
	protected void addContent(int w, int h) {
	}

	/** The mode and the player's standing in it: the stage reached, or the rank on its board. */
	public void setMode(int mode) {
		this.mode = mode;
		GameData data = GameData.getInstance();
		int stage = data.getAreaProgress().getCurrentStage();
		String text;
		if (mode == 1)
			text = String.format(TextTable.getText(26, 1), AreaIndex.areaOf(stage) + 1,
					stage % AreaProgress.STAGES_PER_AREA + 1);
		else if (mode == 2)
			text = String.format(TextTable.getText(26, 2), data.getSurvivalRank(), data.getSurvivalRankTotal());
		else
			text = String.format(TextTable.getText(26, 3), data.getPvpRank(), data.getPvpRankTotal());
		Button info = new Button(0, 300, getBounds().width, 100);
		info.addText(text, getBounds().width / 2, 50, 48, 0xffffff, 48);
		addChild(info);
	}

	@Override
	public void onClick(Button button) {
		if (button.getId() != START_ID) {
			super.onClick(button);
		} else if (mode == 1) {
			PageHandler.getInstance().restoreLastStage();
		} else {
			// As a stage starts: for hearts (the mode as the start's type), or refused (1030).
			final PageHandler pageHandler = PageHandler.getInstance();
			GameStartHandler start = new GameStartHandler(0, 0, 0, 0, mode);
			start.setMode(mode);
			start.setListener(new GameStartListener() {
				@Override
				public void onSuccess() {
					if (mode == 3)
						pageHandler.onPvpGameStart();
					else
						pageHandler.startStage(mode);
				}

				@Override
				public void onError() {
					pageHandler.showErrorMessage(1, TextTable.getText(6, 1), 1030);
				}
			});
			addChild(start);
		}
	}
}
