package com.b.d;

import java.util.ArrayList;

/**
 * List of records. get answers null past the end; releaseAll releases each element and empties it.
 */
public class ReleasableList {
	private final ArrayList<Object> items = new ArrayList<Object>();

	public void add(Object item) {
		items.add(item);
	}

	public Object get(int index) {
		return (index >= 0 && index < items.size()) ? items.get(index) : null;
	}

	public int size() {
		return items.size();
	}

	public boolean removeAt(int index) {
		if (index < 0 || index >= items.size())
			return false;
		Object item = items.remove(index);
		if (item instanceof Releasable)
			((Releasable) item).release();
		return true;
	}

	public void releaseAll() {
		for (Object item : items) {
			if (item instanceof Releasable)
				((Releasable) item).release();
		}
		items.clear();
	}
}
