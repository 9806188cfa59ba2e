package com.core.ui;

import com.app.sprite.Entity;

/** A page layer that runs a timeline: getTick counts its updates. */
public class Layer extends Entity {
	public int getTick() {
		return getFrameCount();
	}
}
