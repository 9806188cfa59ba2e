package com.app.util.item;

import com.app.util.widget.Widget;
import com.app.util.widget.ClickListener;

/**
 * Hears a click on an ImageItem. As a ClickListener (a window frame's title button) any clicked
 * widget reaches onEvent as an item with the widget's id.
 */
public interface ItemListener extends ClickListener {
	void onEvent(ImageItem item);

	@Override
	default void onClick(Widget widget) {
		if (widget instanceof ImageItem) {
			onEvent((ImageItem) widget);
		} else {
			ImageItem item = new ImageItem(0, 0, 0, 0);
			item.setId(widget.getId());
			onEvent(item);
		}
	}
}
