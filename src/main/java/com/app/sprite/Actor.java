package com.app.sprite;

import com.app.graphics.Canvas;

/**
 * Object of a SpriteLayer in space. Each update the layer steps it stepCount() times; a step
 * moves in sub-steps (nextStep) while stepIndex is below stepTotal, so that a hit can stop it.
 * The base is still and has no extent: it never overlaps, and its hooks do nothing.
 */
public class Actor {
	/** Where an actor is. */
	public static class Position {
		public float x, y, z;
	}

	/** Type and role -1 both: an idle actor. Role 1 is the player. */
	public int type = -1, role = -1;
	public int mode, cooldown, queued, slot, prevStep, curStep, stepIndex, stepTotal;
	public float priority, angle, scaleX = 1, scaleY = 1, alpha = 255;
	public boolean dead, visible, loaded, ready, collided, blocked, stuck;
	public final Position position = new Position();
	protected SpriteLayer layer;

	public void attach(SpriteLayer layer) {
		this.layer = layer;
	}

	public void beginResolve() {
		stepIndex = 0;
	}

	/** Takes one sub-step; answers 0 when it was the last. */
	public int nextStep() {
		return ++stepIndex < stepTotal ? 1 : 0;
	}

	public boolean overlaps(Actor other) {
		return false;
	}

	public void nudge(int dx, int dy, int dz) {
		position.x += dx;
		position.y += dy;
		position.z += dz;
	}

	public void collideWith(Actor other) {
	}

	public int stepCount() {
		return 1;
	}

	public void update() {
	}

	public void draw(Canvas c) {
	}

	public void start() {
	}

	public void stop() {
	}

	public void release() {
		layer = null;
	}
}
