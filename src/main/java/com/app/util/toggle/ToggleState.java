package com.app.util.toggle;

import com.app.sprite.Entity;

/**
 * One choice of a ToggleGroup: the node shown while it is chosen (on) and the one shown otherwise
 * (off). The flag given with each is whether that node shows before the group first chooses.
 */
public class ToggleState {
	Entity on, off;

	public void setOn(Entity node, boolean visible) {
		on = node;
		node.setVisible(visible);
	}

	public void setOff(Entity node, boolean visible) {
		off = node;
		node.setVisible(visible);
	}

	public void setImage(Entity node, boolean visible) {
		setOn(node, visible);
	}

	public void setAltImage(Entity node, boolean visible) {
		setOff(node, visible);
	}

	void show(boolean chosen) {
		if (on != null)
			on.setVisible(chosen);
		if (off != null)
			off.setVisible(!chosen);
	}
}
