/*
 * Draws one frame of its array stretched over the entity's bounds at a fixed alpha, choosing the
 * frame from the inherited frame counter.
 */
package com.app.util.sprite;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;

/** Plays frames over its bounds, one frame every frameTime updates. */
public class AnimatedSprite extends Entity {
	private final int alpha;
	private Frame[] frames;
	private int frameTime, frameCount;

	public AnimatedSprite(float x, float y, int w, int h, int start, int alpha) {
		super(x, y, w, h);
		this.alpha = alpha;
	}

	public void setFrames(Frame[] frames, int frameTime, int frameCount) {
		this.frames = frames;
		// At least 1, so the division in draw never divides by zero.
		this.frameTime = Math.max(1, frameTime);
		this.frameCount = Math.min(frameCount, frames.length);
	}

	@Override
	public void draw(Canvas c) {
		if (frames != null && frameCount > 0) {
			// With frameTime 4, frameCount 3 and counter 10: 10 / 4 = 2, and 2 % 3 = 2 gives
			// frames[2].
			Frame f = frames[getFrameCount() / frameTime % frameCount];
			if (f.textureId == -1)
				f.load();
			Bounds b = getBounds();
			c.setAlpha(alpha);
			c.drawImage(f, b.x, b.y, b.width, b.height, 0, 0, 0, 9999, 9999);
			c.resetAlpha();
		}
		super.draw(c);
	}
}
