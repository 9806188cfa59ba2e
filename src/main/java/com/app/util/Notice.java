package com.app.util;

/** A message window payload under the name its callers use (see MessageData). */
public class Notice extends MessageData {
	public Notice(String text, long expire, boolean flag) {
		super(text, expire, flag);
	}
}
