package com.app.util.view;

import com.app.sprite.Entity;
import com.app.util.widget.Widget;

/** A row of a ScrollList that draws itself; the list places and sizes it. */
public class ListRow extends Widget {
	public Entity findChildById(int id) {
		return findChild(id);
	}
}
