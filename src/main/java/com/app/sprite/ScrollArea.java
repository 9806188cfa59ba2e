package com.app.sprite;

import com.app.graphics.Canvas;
import com.app.util.HitTest;

public class ScrollArea extends AnimatedWidget {

	private float value;
	private float maxValue;
	private float velocity;
	private boolean dragging;
	private boolean pressed;

	/** Drags the content by specified number of pixels */ 
	public void scroll(float y) {
		// value is clamped to 0..maxValue and the content is moved the opposite way, truncated to
		// whole pixels.
		value += y;
		value = HitTest.max(value, 0);
		value = HitTest.min(value, maxValue);
		scrollTo((int) (-value));
	}
	
	/** returns current value */
	public float getValue() {
		return value;
	}

	/** sets maximum value for the progress line */
	public void setMaxValue(float value) {
    	// Negative maximums become 0. value is not re-clamped here; the next scroll does that.
    	maxValue = value;
    	if (maxValue < 0) {
    		maxValue = 0;
    	}
	}
	
	/** Reset class to default state */
	@Override
	public void reset() {
		value = 0f;
		maxValue = 0f;
		dragging = pressed = false;
		velocity = 0f;
		super.reset();
	}
	
    /** Update state of the scroll area */
    @Override
    public int update() {
    	float dy = velocity;
		scroll(dy);
	    if (velocity != 0) {
	    	// Friction takes off a quarter, then 0.2 toward zero, stopping at 0 rather than
	    	// changing sign. A velocity of 8 becomes 5.8, then 4.15.
	    	velocity -= velocity / 4;
	    	if (velocity > 0) {
	    		velocity -= 0.2f;
	    		if (velocity < 0) {
	    			velocity = 0;
	    		}
	    	}
	    	if (velocity < 0) {
	    		velocity += 0.2f;
	    		if (velocity > 0) {
	    			velocity = 0;
	    		}
	    	}
	    }
	    super.update();
	    return 0;
    }
    
    /** Draw the scroll area on the canvas */
	@Override
	public synchronized void drawContent(Canvas gc) {
		if (isVisible()) {
			super.drawContent(gc);
			Bounds b = getBounds();
			// The bar is drawn 4 pixels wide, just right of the widget bounds.
			int x = b.x + b.width;
			drawBar(gc, x, b.y, 4, b.height, 0);
		}
	}

    /** Process input event for the widget */
	@Override
	public int handleInput(InputEvent e) {
		int result = super.handleInput(e);
		// Acts only on events the base widget left unhandled (-1).
		if (result == -1) {
			if (e.type == 0) {
				if (contains(e)) {
					pressed = true;
					result = -1;
				}
			} else if (e.type == 1) {
				pressed = dragging = false;
			} else if (e.type == 2) {
				if (pressed) {
					dragging = true;
					// Dragging upward raises value. Going from prevY 120 to y 100 gives velocity
					// 20, which keeps coasting in update().
					velocity = (e.prevY - e.y);
					scroll(velocity);
					result = -1;
				}
			}
			else {
				result = -1;
			}
		}
		return result;
	}

	/** Draw progress line on the canvas, kind selects the color set */
	void drawBar(Canvas gr, int x, int y, int w, int h, int kind) {
	    float dispval = value;
	    float maxval = maxValue;
	    // Requiring maxval above 1 keeps maxval - 1 below from being zero.
	    if (maxval > 1 && maxval > 0) {
	        Bounds b = getBounds();
	        // The thumb shrinks as the range grows. Bounds height 100, h 100 and maxval 300 give
	        // 10000/400 = 25.
	        int mh = (int) (b.height * h / (b.height + maxval));

	        if (kind == 1) {
	            gr.setColor(0x6b5d08); // borders
	        } else if (kind == 2) {
	            gr.setColor(0x085d08); // borders
	        } else {
	            gr.setColor(0xff754a); // borders
	        }
	        gr.drawRect(x, y, w, h);
	        if (kind == 1) {
	            gr.setColor(0x7b7508); // shadow
	        } else if (kind == 2) {
	            gr.setColor(0x087d18); // shadow
	        } else {
	            gr.setColor(0xb62b00); // shadow
	        }
	        gr.drawRect(x + 1, y + 1, w - 2, h - 2);
	        if (kind == 1) {
	            gr.setColor(0xcec708); // thumb
	        } else if (kind == 2) {
	            gr.setColor(0x08e729); // thumb
	        } else {
	            gr.setColor(0xffd4c7); // thumb
	        }
			// With the numbers above and value 150, the offset is 150*(100-2-25)/299, which
			// truncates to 36.
			int thumb_offs = (int) (dispval * (h - 2 - mh) / (maxval - 1));
	        gr.drawRect(x + 1, y + 1 + thumb_offs, w - 2, mh);
	    }
	}
	
}
