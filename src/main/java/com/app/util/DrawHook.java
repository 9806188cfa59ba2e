package com.app.util;

import com.app.graphics.Canvas;

/**
 * The colour-shader scope that the page handler hands to every window: drawing between begin and
 * end goes through the shader type set with setShader (0 is none). The GL shader is the renderer
 * stand-in's, so the scope sets the canvas filter to the type and puts the previous one back.
 */
public class DrawHook {
	private int type;
	private int saved;

	public void setShader(int type) {
		this.type = type;
	}

	/** The shader type (a ShaderIds value, 0 none). */
	public int getType() {
		return type;
	}

	public void begin(Canvas c) {
		saved = c.getFilter();
		c.setFilter(type);
	}

	public void end(Canvas c) {
		c.setFilter(saved);
	}

	public void onDrawBefore(Canvas c) {
		begin(c);
	}

	public void onDrawAfter(Canvas c) {
		end(c);
	}

	public void beginDraw(Canvas c) {
		begin(c);
	}

	public void endDraw(Canvas c) {
		end(c);
	}

	public void apply(Canvas c) {
		begin(c);
	}

	public void restore(Canvas c) {
		end(c);
	}

	public void reset() {
		type = 0;
	}

	public void release() {
		reset();
	}
}
