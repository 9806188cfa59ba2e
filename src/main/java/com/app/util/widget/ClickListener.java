package com.app.util.widget;

/**
 * Click callback of the widget kit. A widget calls the form for its own class; each form falls
 * back to the one of the class above, so a listener overrides only the form it needs.
 */
public interface ClickListener {
	default void onClick(Widget widget) {
	}

	default void onClick(Button button) {
		onClick((Widget) button);
	}

	default void onClick(ImageButton button) {
		onClick((Button) button);
	}

	default void onClick(ImageWidget widget) {
		onClick((Widget) widget);
	}

	default void onClick(Panel panel) {
		onClick((Widget) panel);
	}

	default void onClick(TouchItem item) {
		onClick((Widget) item);
	}
}
