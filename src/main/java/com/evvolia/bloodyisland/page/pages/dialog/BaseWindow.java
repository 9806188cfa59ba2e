/*
 * Base dialog widget that holds a close callback and a back listener for subclasses, plus an
 * optional Releasable popup that destroy releases and clears before the widget itself goes. An
 * unhandled back press goes to the back listener when one is set, otherwise the window destroys
 * itself; either way the press is reported as handled.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.b.d.Releasable;
import com.app.util.widget.Widget;

public class BaseWindow extends Widget {
	
	protected DialogCallback closeListener;
	protected BackListener backListener;
	private Releasable popup;
	
	public BaseWindow(int x, int y, int width, int height, int listener) {
		super.setBounds(x, y, width, height);
	}
	
	@Override
	public void destroy() {
		if (popup != null) {
			popup.release();
			popup = null;
		}
		
		super.destroy();
	}
	
	public void setPopup(Releasable popup) {
		this.popup = popup;
	}
	public Releasable getPopup() {
		return popup;
	}
	
	public void setCloseListener(DialogCallback closeListener) {
		this.closeListener = closeListener;
	}
	
	public void setBackListener(BackListener backListener) {
		this.backListener = backListener;
	}
	
	@Override
	public int onBackPressed() {
		int ret = super.onBackPressed();
		
		if (ret == -1) {
			if (backListener != null) {
				backListener.onBack(this);
			} else {
				this.destroy();
			}
			ret = 0;
		}
		
		return ret;
	}

	public void setCallback(DialogCallback callback) {
		setCloseListener(callback);
	}
}
