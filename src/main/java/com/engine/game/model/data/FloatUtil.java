package com.engine.game.model.data;

/** Text forms of float values. */
public class FloatUtil {
	/** The value as text, as a version number is sent: 2.0f gives "2.0". */
	public static String format(float value) {
		return String.valueOf(value);
	}
}
