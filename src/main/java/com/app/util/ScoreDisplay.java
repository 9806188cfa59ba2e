/*
 * Draws a score entity: the primary value left of an anchor, a prefix image at the anchor, and the
 * secondary value right of it, all scaled by scalePercent. setImages must be called before draw,
 * which reads prefixImage directly.
 */
package com.app.util;

import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.graphics.Canvas;
import com.app.graphics.Frame;

public class ScoreDisplay extends Entity
{
	private int			primaryValue;
	private int			secondaryValue;
	private Frame[]		digitImages;
	private Frame		prefixImage;
	private int 		scalePercent = 100;

	public ScoreDisplay( int xPos, int yPos, int width, int height )
	{
		super( xPos, yPos, width, height );
	}

	@Override
	public void dispose()
	{
		digitImages = null;
		prefixImage = null;

		super.dispose();
	}

	/**
	 * The arguments come secondary first, primary second.
	 */
	public void setValues( int secondaryScore, int primaryScore )
	{
		secondaryValue = secondaryScore;

		primaryValue = primaryScore;
	}

	public void setImages( Frame[] digitImages, Frame prefixImage )
	{
		this.digitImages = digitImages;
		this.prefixImage = prefixImage;
	}
	
	public void setScale(int percent)
	{
		scalePercent = percent;
	}
	
	@Override
	public synchronized void draw(Canvas canvas)
	{
		Bounds bounds = getBounds();
		long primary = this.primaryValue;
		int secondary = this.secondaryValue;
		// Flags 10 set bit 2, so drawNumber lifts the digits above y. Bit 4 is clear, so the
		// digits run leftwards from 10 left of the anchor.
		NumberRenderer.drawNumber(canvas, primary, this.digitImages, bounds.x + bounds.offsetX - 10, bounds.y + bounds.offsetY, 10, scalePercent, 0);
		if (this.prefixImage.textureId == -1)
			this.prefixImage.load();
		int width = (int)(this.prefixImage.width * scalePercent / 100.0F);
		int height = (int)(this.prefixImage.height * scalePercent / 100.0F);
		canvas.drawImage(this.prefixImage, bounds.x + bounds.offsetX, bounds.y + bounds.offsetY, width, height, 18, 0.0F, 0.0F, 9999.0F, 9999.0F);
		// Flags 6 set bits 4 and 2. drawNumber shifts x right by the number's width, so the digits
		// extend rightwards from 10 right of the anchor, also above y.
		NumberRenderer.drawNumber(canvas, secondary, this.digitImages, bounds.x + bounds.offsetX + 10, bounds.y + bounds.offsetY, 6, scalePercent, 0);
		super.draw(canvas);
	}
}
