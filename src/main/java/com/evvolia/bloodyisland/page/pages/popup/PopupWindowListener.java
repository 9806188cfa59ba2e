/*
 * Callback that receives the created window with the request's id and payload.
 */
package com.evvolia.bloodyisland.page.pages.popup;

import com.b.d.Releasable;
import com.app.sprite.Entity;

public interface PopupWindowListener {
	public abstract void onWindowReady(Entity window, int windowId, Releasable payload);
}
