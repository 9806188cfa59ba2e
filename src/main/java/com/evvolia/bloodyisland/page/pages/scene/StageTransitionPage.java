package com.evvolia.bloodyisland.page.pages.scene;

import com.app.play.model.user.GameContext;
import com.app.play.model.user.area.AreaProgress;
import com.app.sprite.Entity;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.page.GameStartHandler;
import com.evvolia.bloodyisland.page.GameStartListener;
import com.evvolia.bloodyisland.page.PageHandler;

/**
 * The stage select of the main menu's stage mode: the stages of one area, open up to the current
 * stage, the marked one highlighted. A tap on an open stage starts it in stage mode (for a heart,
 * GameStartHandler); the arrows show the previous or next area (the main menu shows that area's
 * background); back closes it.
 */
public class StageTransitionPage extends Entity implements ClickListener {
	/** Ids below 0, apart from the stage numbers. */
	private static final int STAGES_ID = -2, PREV_ID = -3, NEXT_ID = -4;
	private int area;

	/** type is the kind of select (0, the stage mode's, is the only one). */
	public StageTransitionPage(int x, int y, int w, int h, int type, int areaIndex, int stageIndex) {
		super(x, y, w, h);
		addArrow(PREV_ID, 20, "<");
		addArrow(NEXT_ID, w - 120, ">");
		showArea(areaIndex, stageIndex);
	}

	private void addArrow(int id, int x, String text) {
		Button arrow = new Button(x, 350, 100, 100);
		arrow.addText(text, 0, 0, 100, 100, 0x30, 0xffffff, 60);
		arrow.setId(id);
		arrow.setClickListener(this);
		addChild(arrow);
	}

	/** Stage buttons carry their stage number (counted through all areas) as their id. */
	private void showArea(int areaIndex, int marked) {
		area = areaIndex;
		if (findChild(STAGES_ID) != null)
			findChild(STAGES_ID).release();
		int open = GameContext.getInstance().getAreaProgress().getCurrentStage();
		Entity stages = new Entity(0, 0, getWidth(), getHeight());
		stages.setId(STAGES_ID);
		for (int i = 0; i < AreaProgress.STAGES_PER_AREA; i++) {
			int stage = area * AreaProgress.STAGES_PER_AREA + i;
			Button button = new Button(165 + (i % 5) * 200, 200 + (i / 5) * 220, 150, 150);
			button.setFill(stage == marked ? 0x5ed8db : 0x303030, stage <= open ? 255 : 100, 0);
			button.addText(String.valueOf(i + 1), 0, 0, 150, 150, 0x30, 0xffffff, 40);
			button.setId(stage);
			if (stage <= open)
				button.setClickListener(this);
			stages.addChild(button);
		}
		addChild(stages);
		findChild(PREV_ID).setVisible(area > 0);
		findChild(NEXT_ID).setVisible(area + 1 < AreaProgress.STAGE_COUNT / AreaProgress.STAGES_PER_AREA
				&& (area + 1) * AreaProgress.STAGES_PER_AREA <= open);
	}

	@Override
	public void onClick(Button button) {
		PageHandler pageHandler = PageHandler.getInstance();
		if (button.getId() == PREV_ID || button.getId() == NEXT_ID) {
			showArea(button.getId() == PREV_ID ? area - 1 : area + 1, -1);
			pageHandler.onStageBackground(area);
		} else {
			final int stage = button.getId(), stageArea = area;
			GameStartHandler start = new GameStartHandler(0, 0, 0, 0, 1);
			start.setListener(new GameStartListener() {
				@Override
				public void onSuccess() {
					pageHandler.configureStage(1, stage % AreaProgress.STAGES_PER_AREA + 1, stageArea, stage, false, false);
				}

				@Override
				public void onError() {
					pageHandler.showErrorMessage(1, TextTable.getText(6, 1), 1030);
				}
			});
			addChild(start);
		}
	}

	@Override
	public int onBackPressed() {
		PageHandler.getInstance().closeStageSelect();
		return 0;
	}
}
