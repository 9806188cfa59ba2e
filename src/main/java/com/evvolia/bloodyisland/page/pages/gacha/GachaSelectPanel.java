/*
 * Selection panel that builds its widgets on demand through its draw methods and turns clicks into
 * GachaChoiceListener calls. Each clickable child carries an id: 1 for the confirm button, 2 for
 * the choice back panel, and 3 and 4 for the two labels. onClick reports choice 1 or 2 by that id.
 * checkTimeout reports choice 1 once the id-1 button has been present for more than 30 updates.
 * onButtonState adds a pressed overlay to the id-1 button and removes it again on release.
 */
package com.evvolia.bloodyisland.page.pages.gacha;

import com.app.game.WidgetHelper;
import com.game.menu.image.GlobalImageMenu;
import com.app.game.resource.TextUtil;
import com.engine.game.sound.SoundManager;
import com.game.logic.data.user.weapon.WeaponTables;
import com.app.sprite.Bounds;
import com.app.util.widget.Panel;
import com.gui.core.widget.ButtonStateListener;
import com.app.util.widget.ClickListener;
import com.app.util.widget.Widget;

public class GachaSelectPanel extends Panel implements ClickListener, ButtonStateListener {
	private final int typeOne = 1;
	private final int typeTwo = 2;
	private final int typeThree = 3;

	/**
	 * Handle of the pressed overlay image on the id-1 button; 0 means no overlay is shown.
	 */
	private int selection;

	private int tick;
	private int interval;

	/**
	 * Counts updates while an id-1 child exists; checkTimeout compares it with 30.
	 */
	private int elapsed;

	private GachaChoiceListener listener;

	public GachaSelectPanel(int x, int y, int width, int height, int interval) {
		super.setFrame(x, y, width, height);

		tick = 0;
		this.interval = interval;

		elapsed = 0;
	}

	public void drawResultPanel(int x, int y, int arg1, int arg2, int arg3) {
		// Two framed images plus formatted text, set in motion before being added. The panel gets
		// no id, so no lookup here finds it again.
		Widget resultPanel = new Widget(x, y, 425, 291);

		resultPanel.addImageAt(GlobalImageMenu.gachaEventSelectImages[0], -30, 0, 275, 214, 0, 255);
		resultPanel.addImageAt(GlobalImageMenu.gachaEventSelectImages[1], 81, 214, 295, 80, 0, 255);
		resultPanel.addText(TextUtil.format(arg1, arg2, arg3), -10, 0, 235, 214, 48, 0x5ED8DD, 25);
		resultPanel.startMotion(4, -323, 102);
		
		addChild(resultPanel);
	}

	public void drawHeader() {
		Widget panel = new Widget(262, 0, 679, 241);

		panel.addImage(GlobalImageMenu.upgradeImages[0], 0, 255);

		addChild(panel);

		panel = new Widget(601, 521, 68, 48);
		panel.addImage(GlobalImageMenu.upgradeImages[1], 0, 255);
		addChild(panel);
	}

	public void drawTwoButtons(int text, int arg1_1, int arg1_2, int arg2_1, int arg2_2) {
		int arg1 = 0;
		int arg2 = 0;

		for (int slot = 0; slot < 2; slot++) {
			// Any label left under this slot's id by an earlier call is released before the new
			// one is built.
			if (findChild(typeThree + slot) != null) {
				findChild(typeThree + slot).release();
			}

			if (slot == 0) {
				arg1 = arg1_1;
				arg2 = arg1_2;
			} else if (slot == 1) {
				arg1 = arg2_1;
				arg2 = arg2_2;
			}

			Bounds bounds = getBounds();

			// the two labels sit on either side of the panel's centre
			Widget buttonPanel = new Widget(bounds.centerX - 100 - 400 + slot * 600, 490, 400, 25);
			// The arguments come from the pair chosen above, and the two slots get different text
			// colours.
			buttonPanel.addText(TextUtil.format(text, arg1, arg2), 0, 0, 400, 100, 48, slot == 0 ? 0x5ED8DD : 0xF4BC11, 25);
			addChild(buttonPanel);
			buttonPanel.setId(typeThree + slot);
		}
	}

	public void drawSingleButton(int x, int y) {
		Widget button = new Widget(x, y, 250, 99);

		button.addImage(GlobalImageMenu.gachaEventSelectImages[2], 0, 255);
		button.addImageAt(GlobalImageMenu.gachaEventSelectImages[5], 125, 49, 123, 28, 48, 255);

		// The button is registered for both clicks and press states, so the pressed overlay in
		// onButtonState applies to it.
		button.setTouchScale(1, 1.1f);
		button.setClickListener(this);
		button.setStateListener(this);
		button.startMotion(5, 1280, x);

		addChild(button);

		// Id 1 makes a click report choice 1 and lets update count elapsed for the timeout.
		button.setId(typeOne);
	}

	public void drawItemPanel(int imageIndex) {
		Widget panel = new Widget(102, 397, 425, 291);

		panel.addImageAt(GlobalImageMenu.gachaEventSelectImages[0], -25, 0, 265, 214, 0, 255);
		panel.addImageAt(GlobalImageMenu.gachaEventSelectImages[1], 131, 214, 295, 80, 0, 255);
		// Shows the weapon name that WeaponTables gives for imageIndex.
		panel.addText(WeaponTables.getWeaponName(imageIndex), -25, 0, 265, 214, 48, 0x5ED8DD, 35);
		panel.startMotion(4, -323, 102);
		
		addChild(panel);
	}

	public void drawChoicePanel(int x, int y, int textIndex1, int textIndex2) {
		Widget buttonBack = new Widget(x, y, 290, 149);
		
		buttonBack.addImage(GlobalImageMenu.gunWindowImages[7], 0, 255);
		buttonBack.addImageAt(GlobalImageMenu.gunWindowImages[9], 82, 26, 112, 41, 0, 255);

		WidgetHelper.addValue(buttonBack, textIndex1, 63, 105, 50);
		WidgetHelper.addValueLabel(buttonBack, textIndex2, 181, 100, 48, 35);
		
		// Clicks on the back panel report choice 2 through id 2.
		buttonBack.setClickListener(this);
		buttonBack.setId(typeTwo);
		buttonBack.setTouchScale(1, 1.2f);
		buttonBack.startMotion(5, 1280, x);

		addChild(buttonBack);

		Widget choiceButton = new Widget(x + 350, y, 290, 149);

		choiceButton.addImage(GlobalImageMenu.gunWindowImages[7], 0, 255);
		choiceButton.addImageAt(GlobalImageMenu.gachaEventSelectImages[5], 145, 74, 123, 28, 48, 255);

		// This confirm button has no state listener, so it gets no pressed overlay. Its id 1 still
		// reports choice 1 and drives the timeout.
		choiceButton.setTouchScale(1, 1.1f);
		choiceButton.setClickListener(this);
		choiceButton.startMotion(5, 1280, x + 350);

		addChild(choiceButton);

		choiceButton.setId(typeOne);
	}

	public void setListener(GachaChoiceListener listener) {
		this.listener = listener;
	}

	@Override
	public synchronized int update() {
		if (tick++ == interval) {
			tick = 0;
		}

		// elapsed grows by one per update only while an id-1 button exists; for example, 31
		// updates after drawSingleButton it exceeds 30.
		if (findChild(typeOne) != null) {
			elapsed++;
		}

		return super.update();
	}

	@Override
	public void onClick(Widget button) {
		// The click sound plays for every button, even for ids that report nothing.
		SoundManager.getInstance().playClick();

		switch (button.getId()) {
			case 1:
				if (listener != null) {
					listener.onChoice(typeOne);
				}
			
				break;
			case 2:
				if (listener != null) {
					listener.onChoice(typeTwo);
				}
				
				break;
		}
	}

	@Override
	public int checkTimeout() {
		int timeout = super.checkTimeout();

		if (timeout == -1) {
			// Once elapsed passes 30, each such check reports choice 1. The returned value becomes
			// 0 whenever the parent gave -1.
			if (elapsed > 30) {
				if (listener != null) {
					listener.onChoice(typeOne);
				}
			}

			timeout = 0;
		}

		return timeout;
	}

	@Override
	public void onButtonState(Widget button, boolean type, int state) {
		switch (state) {
			case 0:
				// State 0 with type true adds the overlay to the id-1 button only when no handle
				// is stored, so repeated presses do not stack images.
				if (type) {
					switch (button.getId()) {
						case 1:
							if (selection == 0) {
								selection = ((Widget) findChild(typeOne)).addImage(GlobalImageMenu.gachaEventSelectImages[3], 0, 255);
							}

							break;
					}
				}

				break;
			case 1:
				switch (button.getId()) {
					case 1:
						// State 1 removes the stored overlay and clears the handle.
						if (selection != 0) {
							((Widget) findChild(typeOne)).removeImage(selection);
							selection = 0;
						}

						break;
				}

				break;
		}
	}

	/**
	 * These last three methods are thin wrappers that call the matching draw methods with the same
	 * arguments.
	 */
	public void setButtonPos(int x, int y) {
		drawSingleButton(x, y);
	}

	public void showExpInfo() {
		drawHeader();
	}

	public void setExpInfo(int text, int grade1, int level1, int grade2, int level2) {
		drawTwoButtons(text, grade1, level1, grade2, level2);
	}
}
