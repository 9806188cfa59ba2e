package com.app.play.model.user.stage;

import com.app.sprite.DataBuffer;

/**
 * The running event: how many there are, when it ends, and when its notice is due (0 once shown).
 * Saved with GameData.
 */
public class EventTimer {

	private int eventCount;
	private long endTime;
	private long noticeTime;

	public int getEventCount() {
		return eventCount;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(long noticeTime) {
		this.noticeTime = noticeTime;
	}

	public void clear() {
		eventCount = 0;
		endTime = 0;
		noticeTime = 0;
	}

	public void write(DataBuffer buff) {
		buff.writeInt(eventCount);
		buff.writeLong(endTime);
		buff.writeLong(noticeTime);
	}

	public void read(DataBuffer buff) {
		eventCount = buff.readInt();
		endTime = buff.readLong();
		noticeTime = buff.readLong();
	}
}
