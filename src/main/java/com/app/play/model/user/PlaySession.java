package com.app.play.model.user;

import com.app.sprite.DataBuffer;

/**
 * Play time: update(now) runs every frame and adds the time since the previous frame. Saved with
 * GameData.
 */
public class PlaySession {

	/** Longer gaps (the game was paused or in the background) are not counted. */
	private static final long MAX_STEP = 1000;

	private long playTime;
	private long lastTime;

	public void update(long now) {
		if (lastTime > 0 && now > lastTime && now - lastTime <= MAX_STEP)
			playTime += now - lastTime;
		lastTime = now;
	}

	public long getPlayTime() {
		return playTime;
	}

	public void clear() {
		playTime = 0;
		lastTime = 0;
	}

	public void write(DataBuffer buff) {
		buff.writeLong(playTime);
	}

	public void read(DataBuffer buff) {
		playTime = buff.readLong();
		lastTime = 0;
	}
}
