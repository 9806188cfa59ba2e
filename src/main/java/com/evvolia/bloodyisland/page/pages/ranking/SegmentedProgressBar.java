/*
 * Draws a grey dashed line along the top edge of its bounds, between beginClip and endClip of the
 * optional overlay; children are drawn afterwards by super.draw, outside that clip.
 */
package com.evvolia.bloodyisland.page.pages.ranking;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.util.Renderer;

class SegmentedProgressBar extends Entity
{
	Renderer overlay;
	
	public SegmentedProgressBar(int x, int y, int width, int height, Renderer overlay)
	{
		super.setBounds(x, y, width, height);
		
		this.overlay = overlay;
	}	
	
	@Override
	public synchronized void draw(Canvas canvas)
	{	
		if (overlay != null)
			overlay.beginClip(canvas);

		Bounds bounds = getBounds();
		
		canvas.setColor(0x787878); 
		
		int left = bounds.x + 20;
		int right = bounds.x + bounds.width - 20;
		
		// short dashes along the top edge
		for (int i = left; i < right; i += 25)
		{
			// Dashes are 18 wide every 25 pixels, inset 20 from each side; e.g. width 100 starts
			// dashes at x+20, x+45 and x+70.
			canvas.fillRect(i, bounds.y, 18f, 4f);
		}
		
		if (overlay != null)
			overlay.endClip(canvas);
		
		super.draw(canvas);
	}
}
