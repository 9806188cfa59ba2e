package com.app.util;

import com.b.d.Releasable;

/**
 * Payload of the message window (10044): the text, how long it stays (ms, 0 or less: until
 * closed), a flag, and who hears the time run out (may be null).
 */
public class MessageData extends Releasable {
	private String text;
	private long expire;
	private boolean flag;
	private TimeoutListener listener;

	public MessageData(String text, long expire, boolean flag) {
		this(text, expire, flag, null);
	}

	public MessageData(String text, long expire, boolean flag, TimeoutListener listener) {
		this.text = text;
		this.expire = expire;
		this.flag = flag;
		this.listener = listener;
	}

	public String getFirst() {
		return text;
	}

	public long getSecond() {
		return expire;
	}

	public TimeoutListener getThird() {
		return listener;
	}

	@Override
	public void release() {
		text = null;
		listener = null;
	}
}
