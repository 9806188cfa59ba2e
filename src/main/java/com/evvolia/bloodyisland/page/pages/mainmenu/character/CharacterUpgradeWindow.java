package com.evvolia.bloodyisland.page.pages.mainmenu.character;

import com.app.play.model.user.LevelTable;
import com.app.util.widget.Button;
import com.engine.game.resource.TextTable;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.page.pages.mainmenu.toppanel.TopPanelDialog;

/**
 * Window 10076, opened from the top side panel of the main menu (see TopPanelDialog): the
 * character's level and its battle stats (LevelTable) over the start of the bonus battle.
 */
public class CharacterUpgradeWindow extends TopPanelDialog {
	public CharacterUpgradeWindow(int x, int y, int w, int h) {
		super(x, y, w, h);
		int level = LevelTable.getLevel(GameData.getInstance().getExp());
		Button info = new Button(0, h / 2 - 220, w, 160);
		info.addText(String.format(TextTable.getText(26, 4), level, LevelTable.hp(level), LevelTable.power(level),
				LevelTable.armor(level), LevelTable.evade(level)), w / 2, 40, 48, 0xffffff, 40);
		info.addText(TextTable.getText(26, 5), w / 2, 110, 48, 0x5ed8db, 32);
		addChild(info);
	}
}
