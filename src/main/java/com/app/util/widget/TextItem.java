package com.app.util.widget;

import com.app.sprite.TextLabel;

/** A text label under the weapon carousel's name (see TextLabel). */
public class TextItem extends TextLabel {
	public TextItem(String text, int x, int y, int flags, int color, int size) {
		super(text, x, y, flags, color, size);
	}
}
