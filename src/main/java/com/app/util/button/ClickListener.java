package com.app.util.button;

/** Click callback of a ButtonSet; other widgets reach the widget kit's forms. */
public interface ClickListener extends com.app.util.widget.ClickListener {
	default void onClick(ButtonSet button) {
		onClick((com.app.util.widget.Button) button);
	}
}
