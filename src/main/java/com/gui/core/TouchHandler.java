package com.gui.core;

import com.app.sprite.InputEvent;

/**
 * Turns the touches a node did not use into highlight calls on it: a press on it plays the
 * highlight, a move off it pauses it, a release stops it.
 */
public class TouchHandler {
	private HighlightTarget target;
	private boolean held;

	public TouchHandler(HighlightTarget target) {
		this.target = target;
	}

	public void handle(boolean hit, InputEvent e) {
		if (target == null)
			return;
		if (e.type == 0 && hit) {
			held = true;
			target.playHighlight();
		} else if (held && e.type == 2 && !hit) {
			target.pauseHighlight();
		} else if (held && e.type == 1) {
			held = false;
			target.stopHighlight();
		}
	}

	public void dispose() {
		target = null;
	}
}
