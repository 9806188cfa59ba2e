package com.app.util;

/** A message window payload under the name its callers use (see MessageData). */
public class ToastMessage extends MessageData {
	public ToastMessage(String text, long expire, boolean flag) {
		super(text, expire, flag);
	}

	public ToastMessage(String text, long expire, boolean flag, TimeoutListener listener) {
		super(text, expire, flag, listener);
	}
}
