package com.evvolia.bloodyisland.page.pages.window;

import com.app.data.PageData;
import com.app.sprite.Entity;
import com.b.d.Releasable;
import com.core.util.ScreenEffect;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowHandler;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;

/**
 * The popup queue under the names the page controller uses (see PopupWindowHandler): open queues
 * a window by type at a depth, update opens the next queued one, remove frees the depth of a
 * window that has gone.
 */
public class WindowManager extends PopupWindowHandler {
	public void open(int depth, int windowType, int windowId, ScreenEffect effect, PageData data, PopupWindowListener listener) {
		enqueue(depth, windowType, windowId, effect, (Releasable) data, listener);
	}

	public void update() {
		openNext();
	}

	public void remove(Entity window) {
		releaseWindow(window);
	}

	public void close(int depth) {
		closeWindow(depth);
	}

	/** The depth of the window on top. */
	public int getTopDepth() {
		return getCurrentDepth();
	}

	public void release() {
		destroy();
	}
}
