/*
 * Side decoration entity that loops three frames of gachaEventSideImages, advancing one frame
 * every interval+1 updates. It draws the current frame at a fixed 268x436 size, offset 851,159
 * from its bounds.
 */
package com.evvolia.bloodyisland.page.pages.gacha;

import com.game.menu.image.GlobalImageMenu;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;

public class GachaEventEffect extends Entity {
	private int frame;
	
	private int tick = 0;
	private int interval;

	public GachaEventEffect(int x, int y, int width, int height, int interval) {
		super(x, y, width, height);
		
		this.interval = interval;
	}

	@Override
	public synchronized int update() {
		if (tick++ == interval) {
			frame++;
			
			// Frames run 0, 1, 2 and then wrap back to 0.
			if (frame >= 3) {
				frame = 0;
			}
			
			tick = 0;
		}
		
		return super.update();
	}

	@Override
	public synchronized void render(Canvas canvas) {
		Bounds bounds = getBounds();
		
		canvas.drawImage(GlobalImageMenu.gachaEventSideImages[frame], 851 + bounds.x, 159 + bounds.y, 268.0F, 436.0F, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
		
		super.render(canvas);
	}
}
