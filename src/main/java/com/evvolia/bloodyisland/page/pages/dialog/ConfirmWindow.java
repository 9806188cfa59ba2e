/*
 * Two-button prompt that shows two string-table lines in a centered 650 by 530 frame. Every click
 * that reaches onClick, and any unhandled back press, ends in close. close marks the prompt as
 * checked in GameData, saves through DataStoreHandler and destroys the window. The cancel button
 * first turns the prompt setting off and saves settings.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.app.game.control.GameController;
import com.engine.play.model.data.GameData;
import com.b.l.b.b.j.DataStoreHandler;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.Strings;
import com.app.sprite.Bounds;
import com.app.util.DimPanel;
import com.app.util.widget.Widget;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;

public class ConfirmWindow extends Widget implements ClickListener {
	private int selected;
	private Bounds bounds;
	
	private final int dimId = 1;
	private final int closeButtonId = 2;
	private final int okButtonId = 3;
	private final int cancelButtonId = 4;
	private final int messageId = 5;
	
	public ConfirmWindow(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		
		DimPanel bg = new DimPanel(0, 0, width, height, 200);
		bg.setId(dimId);
		addChild(bg);
		
		int mx = (width - 650) / 2;
		int my = (height - 530) / 2;
		bounds = new Bounds();
		bounds.set(mx, my, 650, 530);
		
		FramePanel fp = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
		addChild(fp);
		fp.addTitleButton(closeButtonId, this);
		
		fp.addTiledArea(22, 94, 605, 302);
		
		// OK ends 20 px left of bounds.halfWidth and cancel starts 20 px right of it, which leaves
		// a 40 px gap between the two 249 px buttons.
		Button ok = new Button(bounds.x + bounds.halfWidth - 20 - 249, bounds.y + 416, 249, 91);
		// Each face is a 64 px left cap, a 121 px middle at 64 and a 64 px right cap at 185,
		// filling 249 px, with a label image drawn on top.
		ok.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 91, 0, 255);
		ok.addImage(GlobalImageMenu.buttonImages[2], 185, 0, 64, 91, 0, 255);
		ok.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 121, 91, 0, 255);
		ok.addImage(GlobalImageMenu.buttonImages[10], 
				124, 
				45, 
				49, 35, 48, 255);
		addChild(ok); ok.setId(okButtonId);
		ok.setClickListener(this);
		
		ok.setPressEffect(1, 1.1f);
		
		Button cancel = new Button(bounds.x + bounds.halfWidth + 20, bounds.y + 416, 249, 91);
		cancel.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 91, 0, 255);
		cancel.addImage(GlobalImageMenu.buttonImages[2], 185, 0, 64, 91, 0, 255);
		cancel.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 121, 91, 0, 255);
		cancel.addImage(GlobalImageMenu.buttonImages[12], 
				124, 
				45, 
				129, 34, 48, 255);
		addChild(cancel); cancel.setId(cancelButtonId);
		cancel.setClickListener(this);
		
		cancel.setPressEffect(1, 1.1f);
		
		// This button only carries the two text lines over the tiled area; no click listener is
		// set on it.
		Button ms = new Button(bounds.x + 22, bounds.y + 94, 605, 302);
		ms.addText(Strings.get(6, 61), 20, 50, 565, 100, 17, 10997445, 40);
		ms.addText(Strings.get(6, 62), 20, 100, 565, 200, 48, 12499621, 25);
		addChild(ms);
		ms.setId(messageId);
	}
	
	@Override
	public void destroy() {
		bounds = null;
		super.destroy();
	}
	
	public void setSelected(int selected) {
		this.selected = selected;
	}
	
	public void close() {
		GameData.getInstance().setPromptChecked(true);
		DataStoreHandler.getInstance().save(null);
		
		destroy();
	}
	
	@Override
	public void onClick(Button sender) {
		GameController.getInstance().playClickSound();
		
		// Only cancel touches settings. After the switch, every click runs close, OK and the title
		// close button included.
		switch (sender.getId()) {
			case cancelButtonId:
				GameController mm = GameController.getInstance();
				mm.getSettings().setPromptEnabled(false);
				mm.saveSettings();
				break;
		}
		
		close();
	}
	
	@Override
	public int onBackPressed() {
		int ret = super.onBackPressed();
		
		if (ret == -1) {
			close();
			ret = 0;
		}
		
		return ret;
	}
}
