/*
 * Panel that tiles one window image over its bounds, draws a translucent 3 px border on top, then
 * draws its children. An optional DrawHook wraps the tile and border drawing and picks the border
 * color by its type; without a hook a default color is used. Touches inside the panel that its
 * children leave unhandled are consumed.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.game.menu.image.GlobalImageMenu;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.InputEvent;
import com.app.util.DrawHook;
import com.app.util.widget.Widget;
import com.evvolia.bloodyisland.page.PageColors;

public class TiledPanel extends Widget {
	private DrawHook listener;
	private int cellWidth;
	private int cellHeight;
	
	public TiledPanel(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		
		// A textureId of -1 triggers load first, so the cell size read next comes from the loaded
		// image.
		if (GlobalImageMenu.basewindowImages[9].textureId == -1) GlobalImageMenu.basewindowImages[9].load();
		cellWidth = (int)GlobalImageMenu.basewindowImages[9].width;
		cellHeight = (int)GlobalImageMenu.basewindowImages[9].height;
	}
	
	@Override
	public void destroy() {
		listener = null;
		super.destroy();
	}
	
	public void setListener(DrawHook listener) {
		this.listener = listener;
	}
	
	@Override
	public synchronized void draw(Canvas canvas) {
		if (listener != null) {
			listener.beginDraw(canvas);
		}
		
		Bounds b = getBounds();
		
		// tile the background image over the panel, clipping the last row and column
		for (int y = 0; y < b.width; y += cellWidth)
			for (int x = 0; x < b.height; x += cellHeight) {
				int w = cellWidth;
				if (y > b.width - cellWidth) w = b.width - y;
				int h = cellHeight;
				if (x > b.height - cellHeight) h = b.height - x;
				canvas.drawImage(GlobalImageMenu.basewindowImages[9], b.x + y, b.y + x, w, h, 0, 0, 0, 9999, 9999);
			}
		
		canvas.setAlpha(100);
		final int color = PageColors.defaultColor();
		canvas.setColor(listener != null ? PageColors.colorFor(listener.getType()) : color);
		canvas.fillRect(b.x, b.y, b.width, 3);	// top
		// The side strips run from 3 px below the top down to where the bottom strip begins, which
		// is one pixel above the lower edge.
		canvas.fillRect(b.x, b.y + 3, 3, b.height - 6 - 1);	// left
		canvas.fillRect(b.x, b.y + b.height - 3 - 1, b.width, 3);	// bottom
		canvas.fillRect(b.x + b.width - 3, b.y + 3, 3, b.height - 6 - 1);	// right
		canvas.resetPaint();
		
		if (listener != null) {
			listener.endDraw(canvas);
		}
		
		super.draw(canvas);
	}
	
	@Override
	public int onTouch(InputEvent event) {
		int result = super.onTouch(event);
		
		// An unhandled touch inside the panel returns 0, marking it handled; outside, it stays -1.
		if (result == -1) {
			if (contains(event)) {
				result = 0;
			} else {
				result = -1;
			}
		}
		
		return result;
	}
}
