/*
 * Holds one pending popup request: the window type and id the factory switches on, an optional
 * draw hook and payload object, and a listener told once a window exists. The constructor fills it
 * through setup, which can refill it later; release frees only the payload.
 */
package com.evvolia.bloodyisland.page.pages.popup;

import com.b.d.Releasable;
import com.app.sprite.Entity;
import com.app.util.DrawHook;

public class PopupEntry extends Releasable {
	private int priority;
	private int windowType;
	private int windowId;
	private Releasable payload;
	private DrawHook extra;
	private PopupWindowListener listener;

	public PopupEntry(int priority, int windowType, int windowId, DrawHook extra, Releasable payload, PopupWindowListener listener) {
		setup(priority, windowType, windowId, extra, payload, listener);
	}

	public void setup(int priority, int windowType, int windowId, DrawHook extra, Releasable payload, PopupWindowListener listener) {
		this.priority = priority;
		this.windowType = windowType;
		this.windowId = windowId;
		this.extra = extra;
		this.payload = payload;
		setListener(listener);
	}

	/**
	 * Releases the payload at most once, since the field is nulled; a second call does nothing,
	 * and later getPayload or notifyListener calls see null.
	 */
	@Override
	public void release() {
		if (payload != null) {
			payload.release();
			payload = null;
		}
	}
	
	public void setListener(PopupWindowListener listener) {
		this.listener = listener;
	}
	
	public void notifyListener(Entity window) {
		if (listener != null) {
			listener.onWindowReady(window, windowId, payload);
		}
	}

	public int getPriority() {
		return priority;
	}

	public int getWindowType() {
		return windowType;
	}

	public int getWindowId() {
		return windowId;
	}

	public DrawHook getExtra() {
		return extra;
	}

	public Releasable getPayload() {
		return payload;
	}
}
