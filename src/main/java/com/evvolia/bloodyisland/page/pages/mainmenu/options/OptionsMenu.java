package com.evvolia.bloodyisland.page.pages.mainmenu.options;

import com.app.sprite.Entity;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.evvolia.bloodyisland.page.pages.mainmenu.MainMenuActionListener;
import com.game.menu.image.GlobalImageMenu;

/**
 * The mission screen of the main menu (its button 5). Its back button and the back key return to
 * the hub through the listener (selectLoadout(-1) keeps the current weapon).
 */
public class OptionsMenu extends Entity implements ClickListener {
	protected MainMenuActionListener listener;

	public OptionsMenu(int x, int y, int w, int h) {
		super(x, y, w, h);
		Button back = new Button(22, 22, 118, 119);
		back.addImage(GlobalImageMenu.mainMenuImages[11], 0, 0xff);
		back.setPressScale(1, 1.5f);
		back.setListener(this);
		addChild(back);
	}

	public void setListener(MainMenuActionListener listener) {
		this.listener = listener;
	}

	public void setScrollIndex(int index) {
		scrollTo(-index);
	}

	@Override
	public void onClick(Button button) {
		onBackPressed();
	}

	@Override
	public int onBackPressed() {
		if (listener != null)
			listener.selectLoadout(-1);
		return 0;
	}
}
