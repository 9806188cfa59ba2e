package com.evvolia.bloodyisland.page.pages.mainmenu.options;

import com.app.sprite.Entity;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.evvolia.bloodyisland.page.pages.mainmenu.MainMenuActionListener;
import com.evvolia.bloodyisland.page.pages.record.HomeworkWindow;
import com.game.menu.image.GlobalImageMenu;

/**
 * The mission screen of the main menu (its button 5): the mission window (HomeworkWindow) over a
 * back button. Closing the mission window, the back button and the back key return to the hub
 * through the listener (selectLoadout(-1) keeps the current weapon).
 */
public class OptionsMenu extends Entity implements ClickListener {
	protected MainMenuActionListener listener;
	private HomeworkWindow missions;

	public OptionsMenu(int x, int y, int w, int h) {
		super(x, y, w, h);
		Button back = new Button(22, 22, 118, 119);
		back.addImage(GlobalImageMenu.mainMenuImages[11], 0, 0xff);
		back.setPressScale(1, 1.5f);
		back.setListener(this);
		addChild(back);
		addContent(w, h);
	}

	/** The screen's content: the missions. */
	protected void addContent(int w, int h) {
		missions = new HomeworkWindow(0, 0, w, h);
		addChild(missions);
	}

	public void setListener(MainMenuActionListener listener) {
		this.listener = listener;
	}

	/** The popup depth the screen's windows open above. */
	public void setScrollIndex(int index) {
		scrollTo(-index);
		if (missions != null)
			missions.setPage(index);
	}

	@Override
	public void dispose() {
		listener = null;
		super.dispose();
	}

	@Override
	public void onChildRemoved(Entity child) {
		if (child == missions && listener != null)
			listener.selectLoadout(-1);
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
