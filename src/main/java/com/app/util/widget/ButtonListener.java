package com.app.util.widget;

/**
 * Click callback of the widget kit under the onButtonClick names; set with the same setListener
 * as a ClickListener. As there, a listener overrides only the form for the class it listens to.
 */
public interface ButtonListener extends ClickListener {
	default void onButtonClick(Widget widget) {
	}

	default void onButtonClick(Button button) {
		onButtonClick((Widget) button);
	}

	default void onButtonClick(ImageButton button) {
		onButtonClick((Button) button);
	}

	default void onButtonClicked(ImageButton button) {
		onButtonClick(button);
	}

	@Override
	default void onClick(Widget widget) {
		onButtonClick(widget);
	}

	@Override
	default void onClick(Button button) {
		onButtonClick(button);
	}

	@Override
	default void onClick(ImageButton button) {
		onButtonClicked(button);
	}

	default void onButtonClick(TouchItem item) {
		onButtonClick((Widget) item);
	}

	@Override
	default void onClick(TouchItem item) {
		onButtonClick(item);
	}
}
