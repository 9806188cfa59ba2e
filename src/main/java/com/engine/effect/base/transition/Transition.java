package com.engine.effect.base.transition;

import com.app.graphics.Canvas;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.app.util.widget.Button;

/**
 * Tutorial highlight over a button: it draws its overlay (a hint text) over the screen and lets
 * only touches on the target through. A press on the target ends it: the listener hears onFinish
 * and the effect leaves its parent; the touch then goes on to the button.
 */
public class Transition extends Entity {
	private final Button target;
	private final TransitionListener listener;
	private float scale;
	private float speed;
	private Button overlay;

	public Transition(Button target, float scale, TransitionListener listener) {
		this.target = target;
		this.scale = scale;
		this.listener = listener;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setOverlay(Button overlay) {
		this.overlay = overlay;
	}

	@Override
	public void draw(Canvas c) {
		if (listener != null)
			listener.onDrawBefore(this, c);
		if (overlay != null)
			overlay.render(c);
		if (listener != null)
			listener.onDrawAfter(this, c);
	}

	@Override
	public int onTouch(InputEvent e) {
		if (!target.contains(e))
			return 0;
		if (e.type == 0) {
			reset();
			if (listener != null)
				listener.onFinish(this);
		}
		return -1;
	}
}
