package com.app.game.ui;

import com.app.graphics.Canvas;

/**
 * A node of the 3D scene: an id, a place and a scale, a depth that orders it among the other
 * nodes, and the game state (GameState) it reads while it updates and draws. Its drawing runs
 * between beginDraw and endDraw, with depth testing on.
 */
public class Node3D {
	public final int id;
	public float x, y, z, scaleX, scaleY, scaleZ;
	public int depth;
	/** The state made by GameState.setup. */
	protected Object state = GameState.current;

	public Node3D(int id, float x, float y, float z, float sx, float sy, float sz) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
		scaleX = sx;
		scaleY = sy;
		scaleZ = sz;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	/** Once a frame; the base has nothing to move. */
	public void update() {
	}

	/** The base draws nothing of its own. */
	public void draw(Canvas gl) {
	}

	public void beginDraw(Canvas gl) {
		gl.setDepthTest(true);
	}

	public void endDraw(Canvas gl) {
		gl.setDepthTest(false);
	}

	/** The base holds nothing to free. */
	public void dispose() {
	}
}
