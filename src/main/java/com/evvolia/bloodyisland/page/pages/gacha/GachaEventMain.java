/*
 * Central animation entity that plays an eight-frame intro from gachaEventMainImages and then
 * repeats the eight frames of gachaEventMainLoopImages. update advances frameIndex every
 * interval+1 calls and switches phase when the intro ends. render picks the image array from that
 * phase.
 */
package com.evvolia.bloodyisland.page.pages.gacha;

import com.game.menu.image.GlobalImageMenu;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;

public class GachaEventMain extends Entity {
	private final String name = "GachaEventMain";
	
	private final int width = 385;
	private final int height = 415;
	
	private final int typeOne = 1;
	private final int typeTwo = 2;
	
	private int phase;
	private int frameIndex;
	
	private int tick;
	private int interval;

	public GachaEventMain(int x, int y, int width, int height, int interval) {
		// The frame set here only gives the bounds origin; render always draws at 385x415, offset
		// 423,85 from it, whatever size is passed.
		setFrame(x, y, width, height);

		phase = typeOne;
		
		tick = 0;
		this.interval = interval;
	}
	
	@Override
	public synchronized int update() {
		if (tick++ == interval) {
			// the intro animation plays once, then the loop animation repeats
			if (phase == typeOne) {
				frameIndex++;
				
				if (frameIndex >= 8) {
					// Resetting to 0 on the switch makes the loop start from its first frame.
					frameIndex = 0;
					
					phase = typeTwo;
				}
			} else {
				frameIndex++;
				
				if (frameIndex >= 8) {
					frameIndex = 0;
				}
			}
			
			tick = 0;
		}
		
		return super.update();
	}

	@Override
	public synchronized void render(Canvas canvas) {
		Bounds bounds = getBounds();

		if (phase == typeOne) {
			canvas.drawImage(GlobalImageMenu.gachaEventMainImages[frameIndex], 423 + bounds.x, 85 + bounds.y, 385.0F, 415.0F, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
		} else {
			canvas.drawImage(GlobalImageMenu.gachaEventMainLoopImages[frameIndex], 423 + bounds.x, 85 + bounds.y, 385.0F, 415.0F, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
		}
		
		super.render(canvas);
	}
}
