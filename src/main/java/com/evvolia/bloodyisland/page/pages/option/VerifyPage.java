/*
 * Builds a verify page with an explanation text and a submit button. Submitting builds an order id
 * from the device id and sends it with ServerApi.requestReward, passing the page itself as the
 * RewardCallback. onReward then forwards the outcome to the VerifyCallback set through setListener
 * or setVerifyCallback. Closing, or a back press the parent does not handle, releases the page and
 * drops that callback.
 */
package com.evvolia.bloodyisland.page.pages.option;

import android.app.Activity;

import com.app.sprite.Bounds;
import com.app.util.Backdrop;
import com.app.util.Log2;
import com.app.util.widget.Panel;
import com.app.util.widget.ButtonListener;
import com.app.util.widget.Widget;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.evvolia.RewardCallback;
import com.evvolia.bloodyisland.evvolia.ServerApi;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;

public class VerifyPage extends Panel implements ButtonListener, RewardCallback {

	private final int firstId = 1;
	private final int closeButtonId = 2;
	private final int submitButtonId = 4;
	/**
	 * Id given to the content text widget, which has no click listener.
	 */
	private final int thirdId = 5;

	private VerifyCallback listener;
	private int selection;
	private Activity activity;

	public VerifyPage(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);

		this.activity = PageHandler.getInstance().getActivity();

		Backdrop backdrop = new Backdrop(0, 0, width, height, 200);
		backdrop.setStyle(1);
		this.addChild(backdrop);

		int panelHeight = 641;

		int panelWidth = 691;

		Bounds panelBound = new Bounds();
		int panelX = (width - panelWidth) / 2;
		int panelY = 102;
		panelBound.set(panelX, panelY, panelWidth, panelHeight);

		FramePanel panel = new FramePanel(panelBound.x, panelBound.y, panelBound.width, panelBound.height);
		this.addChild(panel);

		panel.addTitleButton(closeButtonId, this);

		int mx = 22;
		int my = 79 + 15;
		int mwidth = panelWidth - (22 + 23);
		int mheight = 413;
		panel.addTiledArea(mx, my, mwidth, mheight);

		int btnWidth = 249;
		int btnHeight = 91;
		
		// Centred horizontally ((691 - 249) / 2 = 221) and 25 above the panel bottom: 641 - 91 -
		// 25 = 525.
		Widget okBtn = new Widget(panelBound.x + 221, panelBound.y + panelBound.height - 91 - 25, btnWidth, btnHeight);
		okBtn.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 91, 0, 0xFF);
		okBtn.addImage(GlobalImageMenu.buttonImages[2], 185, 0, 64, 91, 0, 0xff);
		okBtn.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 121, 91, 0, 0xFF);
		okBtn.addText(TextTable.getText(20, 9), 124, 45, 48, 0xffffff, 30);
		this.addChild(okBtn);
		okBtn.setId(submitButtonId);

		okBtn.setListener(this);
		okBtn.setPressScale(1, 1.1f);

		// The text is inset 20 from each side of the 646-wide area, giving 606.
		Widget content = new Widget(panelBound.x + mx, panelBound.y + my, mwidth, mheight);
		content.addWrappedText(TextTable.getText(20, 10), 20, 50, mwidth - 40, 313,
				48, 10997445, 35);
		this.addChild(content);
		content.setId(thirdId);

	}

	@Override
	public void release() {
		// Releasing drops the activity and callback references held by the page.
		this.activity = null;
		this.listener = null;
		super.release();
	}

	public void setSelection(int i) {
		this.selection = i;
	}

	public void setListener(VerifyCallback listener) {
		this.listener = listener;
	}

	/**
	 * Alias for setListener.
	 */
	public void setVerifyCallback(VerifyCallback listener) {
		setListener(listener);
	}

	@Override
	public int handleBack() {
		// A -1 from the parent makes the page release itself and return 0.
		int ret = super.handleBack();
		if (ret == -1) {
			release();
			ret = 0;
		}
		return ret;
	}

	@Override
	public void onButtonClick(Widget widget) {
		switch (widget.getId()) {
		case closeButtonId: {
			// Closing only releases; no result is reported to the callback.
			release();
			break;
		}
		case submitButtonId: {
			// The device id is upper-cased before its tail is taken.
			String id = ServerApi.loadDeviceId(this.activity).toUpperCase();
			int len = id.length();

			// the order id is built from the last 12 characters of the device id
			String orderId = String.format(TextTable.getText(20, 8), id.substring(len - 12));
			// The page is its own RewardCallback, so the reply arrives in onReward.
			ServerApi.requestReward(orderId, "1239", this);
			break;
		}
		}
	}

	@Override
	public void onReward(int result) {
		Log2.log("TEST", "onResult() : result = " + result);
		// A positive result is reported as success of type 2 with the value as count; zero and a
		// negative (error) result are failure.
		if (result > 0) {
			listener.onVerifyResult(this, true, 2, result);
		} else {
			listener.onVerifyResult(this, false, 0, 0);
		}
	}
    
}
