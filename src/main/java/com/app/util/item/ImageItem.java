package com.app.util.item;

import com.app.graphics.Frame;
import com.app.util.Renderer;
import com.app.util.widget.Widget;

/** A widget of images drawn in the renderer's scope (see Widget); its listener is an ItemListener. */
public class ImageItem extends Widget {
	public ImageItem(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	/** An image over the whole item. */
	public int fillImage(Frame frame, int anchor, int alpha, Renderer renderer) {
		return addImage(frame, anchor, alpha, renderer);
	}
}
