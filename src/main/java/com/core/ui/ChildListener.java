package com.core.ui;

import com.app.sprite.Entity;

/** Told when a child page (a retry prompt, for example) has finished. */
public interface ChildListener {
	void onChildFinished(Entity child);
}
