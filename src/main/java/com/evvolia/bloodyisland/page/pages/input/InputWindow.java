/*
 * Collects one line of text through the platform input dialog and sends it to the server. The
 * dialog opens from the constructor. The entered text is stored and sent as a TextRequest with
 * this window as network listener. A successful reply to command 1025 is shown as a toast built
 * from the server's text, and a failure with a nonzero error code shows an error, both at
 * getPendingCount depth. onTimer and back either reopen the dialog or close the window.
 */
package com.evvolia.bloodyisland.page.pages.input;

import android.app.Activity;

import network.NetworkManager;
import network.NetworkListener;
import network.result.NetworkResult;

import com.engine.game.resource.StringTable;
import com.app.sprite.Entity;
import com.app.sprite.InputCallback;
import com.app.sprite.InputDialog;
import com.app.util.Log2;
import com.app.util.ProgressBarManager;
import com.framework.util.TimedObject;
import com.app.util.TimeoutListener;
import com.app.util.ToastMessage;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.action.TextRequest;

public class InputWindow extends Entity implements NetworkListener, InputCallback, TimeoutListener {
	private final String title = "InputWindow";
	private final int okButtonId = 1;
	private final int cancelButtonId = 2;
	private String text;
	private PageHandler ownerPage;
	private Activity activity;
	private int counter;
	
	public InputWindow(int x, int y, int width, int height) {
		super(x, y, width, height);
		ownerPage = PageHandler.getInstance();
		activity = ownerPage.getActivity();
		openKeyboard();
	}

	@Override
	public void release() {
		Log2.debug(title, "Release()");
		ownerPage = null;
		activity = null;
		text = null;
		super.release();
	}

	private void openKeyboard() {
		// Reports back through onTextEntered, starting from an empty value.
		InputDialog.show(StringTable.get(6, 46), activity, this, "", 15);
	}
	
	/**
	 * counter is the popup depth the window was opened at (setPopupDepth), so this is the depth
	 * one above it.
	 */
	public int getPendingCount() {
		return counter + 1;
	}

	public void setPopupDepth(int depth) {
		counter = depth;
	}

	/**
	 * The prompt is Android's own dialog and this window draws nothing to slide, so it takes its
	 * end place at once.
	 */
	public void setSlideEffect(int mode, int from, int to) {
		setBounds(getX(), to, getWidth(), getHeight());
	}
	
	@Override
	public void onTextEntered(String text) {
		Log2.debug(title, "text = " + text);
		// Kept so onBackPressed can tell whether anything was entered yet.
		this.text = text;
		NetworkManager client = NetworkManager.getInstance();
		TextRequest request = new TextRequest();
		request.setText(text);
		client.send(request, this);
	}

	@Override
	public void onNetworkResult(NetworkResult response) {
		// The progress bar is stopped on every reply, a null one included.
		ProgressBarManager.getInstance().stopProgress();
		if (response != null) {
			// release nulls ownerPage, so a reply arriving after the window closed shows nothing
			// but is still released.
			if (ownerPage != null && response.isSuccess()) {
				switch (response.getCommand()) {
				case 1025:
					String msg = response.getResult().getText();
					ownerPage.showMessage(getPendingCount(), 10044, 2, new ToastMessage(String.format(StringTable.get(6, 45), new Object[] { msg }), 2000L, true, this), null);
					break;
				}
			} else if (ownerPage != null && response.getErrorCode() != 0) {
				ownerPage.showError(getPendingCount(), response.getErrorType(), response.getErrorCode());
			}
			response.release();
		}
	}

	@Override
	public void onTimer(TimedObject object) {
		Log2.debug(title, "onTimer() : object.GetUserData() = " + object.getUserData());
		// Id 1 reopens the dialog, and id 2, the cancel id, dismisses it and closes the window.
		// The timed object is released in both cases; other ids are ignored.
		switch (object.getUserData()) {
		case 1:
			object.release();
			openKeyboard();
			break;
		case cancelButtonId:
			object.release();
			InputDialog.dismiss();
			release();
			break;
		}
	}

	@Override
	public int onBackPressed() {
		int status = super.onBackPressed();
		if (status == -1) {
			Log2.debug(title, "BackPress()");
			// With no text yet, back reopens the dialog instead of closing, and once text was
			// entered it closes the window; either way -1 is returned.
			if (text == null) {
				openKeyboard();
			} else {
				release();
			}
			status = -1;
		}
		return status;
	}
}
