/*
 * Shows a dimmed modal panel with a background image, a close button, a decorative image and three
 * image buttons, and routes their clicks through onClick to the shared PageHandler. The close
 * button and the first button report result 0x01 to the host. The second button opens a page with
 * this object as its listener. onWindowReady then adds text to that window and sets this object as
 * its close listener, so onResult can report 0x02 once it is confirmed. The third button opens a
 * page without a listener. The back key is turned into the same 0x01 report as the close button.
 */
package com.evvolia.bloodyisland.page.pages.option;

import com.b.d.Releasable;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.util.DimLayer;
import com.app.util.widget.Panel;
import com.app.util.widget.ImageWidget;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;

public class SettingsDialog extends Panel implements com.gui.util.widget.WidgetClickListener, PopupWindowListener, DialogCallback {
	/**
	 * These ids are set on the child widgets, and onClick switches on button.getId() to tell them
	 * apart.
	 */
	private final int idOne = 0x01;
	private final int idTwo = 0x02;
	private final int idThree = 0x03;
	private final int idFour = 0x04;
	private final int idFive = 0x05;
	private final int idSix = 0x06;
	private final int idSeven = 0x07;
	private final int idEight = 0x08;

	private com.evvolia.bloodyisland.page.PageHandler pageHost;

	private Bounds bounds;
	
	/**
	 * Stored as given and exposed one higher by getSelectedIndex, which is the value both
	 * page-opening calls pass first.
	 */
	private int selectedIndex;

	public SettingsDialog(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);

		pageHost = com.evvolia.bloodyisland.page.PageHandler.getInstance();
		addChild(new DimLayer(0, 0, width, height, 200));

		bounds = new Bounds();
		// Fixed screen coordinates, independent of the constructor's x and y; every child is
		// placed relative to them, e.g. the close button at 365+514=879, 223+7=230.
		bounds.set(365, 223, 564, 358);
		
		ImageWidget backgroundImage = new ImageWidget(bounds.x, bounds.y, bounds.width, bounds.height);
		backgroundImage.addImage(com.game.menu.image.GlobalImageMenu.gameMenuImages[1], 0, 0xFF);
		addChild(backgroundImage);
		backgroundImage.setId(idOne);
		
		ImageWidget closeButton = new ImageWidget(bounds.x + 514, bounds.y + 7, 30, 36);
		closeButton.addImage(com.game.menu.image.GlobalImageMenu.gameMenuImages[0], 0, 0xFF);
		closeButton.setOnClickListener((com.gui.util.widget.WidgetClickListener) this);
		closeButton.setId(idTwo);
		closeButton.setPressEffect(1, 1.5f);
		closeButton.setTouchMargin(-50, -20, 50, 20);
		addChild(closeButton);
		
		ImageWidget panelThree = new ImageWidget(bounds.x + 320, bounds.y + 133, 232, 209);
		panelThree.addImage(com.game.menu.image.GlobalImageMenu.gameMenuImages[5], 0, 0xFF);
		panelThree.setId(idSix);
		addChild(panelThree);
		
		ImageWidget buttonOne = new ImageWidget(bounds.x + 67, bounds.y + 43, 403, 79);
		buttonOne.addImage(com.game.menu.image.GlobalImageMenu.gameMenuImages[4], 0, 0xFF);
		buttonOne.setOnClickListener((com.gui.util.widget.WidgetClickListener) this);
		buttonOne.setId(idThree);
		buttonOne.setPressEffect(1, 1.2f);
		addChild(buttonOne);
		
		ImageWidget buttonTwo = new ImageWidget(bounds.x + 67, bounds.y + 142, 284, 78);
		buttonTwo.addImage(com.game.menu.image.GlobalImageMenu.gameMenuImages[2], 0, 0xFF);
		buttonTwo.setOnClickListener((com.gui.util.widget.WidgetClickListener) this);
		buttonTwo.setId(idFour);
		buttonTwo.setPressEffect(1, 1.2f);
		addChild(buttonTwo);
		
		ImageWidget buttonThree = new ImageWidget(bounds.x + 67, bounds.y + 227, 175, 83);
		buttonThree.addImage(com.game.menu.image.GlobalImageMenu.gameMenuImages[3], 0, 0xFF);
		buttonThree.setOnClickListener((com.gui.util.widget.WidgetClickListener) this);
		buttonThree.setId(idFive);
		buttonThree.setPressEffect(1, 1.2f);
		addChild(buttonThree);
	}

	@Override
	public void release() {
		if (bounds != null) {
			bounds = null;
		}
		
		pageHost = null;
		super.release();
	}
	
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}
	
	public int getSelectedIndex() {
		// Converts the stored index to the value sent to the host: setSelectedIndex(0) makes this
		// return 1.
		return this.selectedIndex + 1;
	}

	@Override
	public void onClick(ImageWidget button) {
		// The click sound plays for every id, including ids that fall through to default.
		com.app.core.manager.GameManager.getInstance().playClickSound();
		switch (button.getId()) {
			case idTwo:
			case idThree: {
				// pageHost is nulled by release, so a click arriving after release reports
				// nothing.
				if (pageHost != null) {
					pageHost.onDialogResult(this, 0x01);
				}
				break;
			}
			
			case idFour: {
				onConfirm();
				break;
			}
			
			case idFive: {
				onCancel();
				break;
			}
			
			default: {
				break;
			}
		}
	}

	public void onConfirm() {
		// Passing this as the listener is what brings the new window back into onWindowReady; tag
		// 0x07 matches the case handled there.
		pageHost.openPageWithListener(getSelectedIndex(), 10048, 0x07, null, this);
	}
	
	public void onCancel() {
		pageHost.openPage(getSelectedIndex(), 10052);
	}
	
	@Override
	public void onResult(BaseWindow window, boolean result) {
		// Only a window whose id is 0x07 and whose result is true produces the 0x02 report; any
		// other window or a false result only gets released below.
		switch (window.getId()) {
			case 0x07: {
				if(result && pageHost != null) {
					pageHost.onDialogResult(this, 0x02);
				}
				break;
			}
		}
		window.release();
	}
	
	@Override
	public int handleBack() {
		int handleValue = super.handleBack();
		
		// When super returns -1, the dialog reports 0x01, as the close button does, and returns 0
		// instead of -1.
		if(handleValue == -1) {
			if(pageHost != null) {
				pageHost.onDialogResult(this, 0x01);
			}
			handleValue = 0;
		}
		
		return handleValue;
	}

	@Override
	public void onWindowReady(Entity window, int tag, Releasable caller) {
		// For tag 0x07 the window is cast to OkCancelWindow, given text entry (6, 38) from
		// TextTable, and made to call back into onResult when it closes.
		if(window != null) {
			switch (tag) {
				case 0x07: {
					((OkCancelWindow)(window)).addText(com.engine.game.resource.TextTable.get(6, 38), 48, 0x5ed8db, 30, null);
					((OkCancelWindow)(window)).setCloseListener(this);
					break;
				}
			}
		}
	}
}
