package com.app.util;

/** A message window payload under the name its callers use (see MessageData). */
public class TimedMessage extends MessageData {
	public TimedMessage(String text, long expire, boolean flag) {
		super(text, expire, flag);
	}

	public TimedMessage(String text, long expire, boolean flag, TimeoutListener listener) {
		super(text, expire, flag, listener);
	}
}
