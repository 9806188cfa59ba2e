package com.app.util;

import com.framework.util.TimedObject;

/** Hears that a timed window's time is up. */
public interface TimeoutListener {
	void onTimer(TimedObject window);
}
