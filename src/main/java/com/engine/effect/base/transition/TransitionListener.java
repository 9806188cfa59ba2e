package com.engine.effect.base.transition;

import com.app.graphics.Canvas;

/** Hears a Transition: it ends, and it brackets its drawing. */
public interface TransitionListener {
	void onFinish(Transition effect);

	void onDrawBefore(Transition effect, Canvas g);

	void onDrawAfter(Transition effect, Canvas g);
}
