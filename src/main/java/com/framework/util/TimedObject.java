package com.framework.util;

/** A window that closes itself after a time; getUserData is the number it was opened under. */
public interface TimedObject {
	int getUserData();

	void release();
}
