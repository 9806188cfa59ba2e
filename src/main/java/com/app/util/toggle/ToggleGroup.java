package com.app.util.toggle;

import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import java.util.ArrayList;

/**
 * Tabs: a row of ToggleStates of which one is chosen. Their nodes are children of the group, each
 * state placed right of the one before (by its on node's width); a tap on the off node of another
 * state chooses it and tells the listener its index.
 */
public class ToggleGroup extends Entity {
	private final ArrayList<ToggleState> states = new ArrayList<>();
	private int current = -1;
	private ToggleListener listener;

	public ToggleGroup(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void addState(ToggleState state, boolean chosen) {
		int left = 0;
		for (ToggleState before : states)
			left += before.on != null ? before.on.getWidth() : 0;
		for (Entity node : new Entity[] { state.on, state.off })
			if (node != null)
				node.setBounds(node.getX() + left, node.getY(), node.getWidth(), node.getHeight());
		states.add(state);
		if (state.on != null)
			addChild(state.on);
		if (state.off != null)
			addChild(state.off);
		if (chosen)
			current = states.size() - 1;
		state.show(chosen);
	}

	public void setListener(ToggleListener listener) {
		this.listener = listener;
	}

	public int getCurrent() {
		return current;
	}

	/** Chooses state index (shown at once) and tells the listener. */
	public void select(int index) {
		current = index;
		for (int i = 0; i < states.size(); i++)
			states.get(i).show(i == index);
		if (listener != null)
			listener.onToggle(this, index);
	}

	@Override
	public int onTouch(InputEvent e) {
		for (int i = 0; i < states.size(); i++) {
			Entity off = states.get(i).off;
			if (i != current && off != null && off.isVisible() && off.contains(e)) {
				if (e.type == 1)
					select(i);
				return 0;
			}
		}
		return handleInput(e);
	}
}
