package com.engine.game.user.data;

import java.util.Locale;

import com.c.b.d.FileStorage;

/**
 * The player's options, kept in the private file settings.dat: the sound and effect switches
 * (effect is the one SettingsPage calls music), vibration, notices, the two five-step levels and
 * the language (1 to 7; 1 is Korean) and the back-key prompt's switch.
 */
public class GameSettings {
	private static final String FILE = "settings.dat";
	private static final int SIZE = 8;

	private boolean soundOn = true;
	private boolean effectOn = true;
	private boolean vibeOn = true;
	private boolean noticeOn = true;
	private int topSliderLevel = 2;
	private int bottomSliderLevel = 2;
	private int language = "ko".equals(Locale.getDefault().getLanguage()) ? 1 : 2;

	/** Reads settings.dat; without the file the defaults stay. */
	public void load() {
		byte[] b = new byte[SIZE];
		if (FileStorage.read(FILE, b, SIZE) != SIZE)
			return;
		soundOn = b[0] != 0;
		effectOn = b[1] != 0;
		vibeOn = b[2] != 0;
		noticeOn = b[3] != 0;
		topSliderLevel = b[4];
		bottomSliderLevel = b[5];
		language = b[6];
		promptEnabled = b[7] != 0;
	}

	public void save() {
		byte[] b = { (byte) (soundOn ? 1 : 0), (byte) (effectOn ? 1 : 0), (byte) (vibeOn ? 1 : 0),
				(byte) (noticeOn ? 1 : 0), (byte) topSliderLevel, (byte) bottomSliderLevel, (byte) language,
				(byte) (promptEnabled ? 1 : 0) };
		FileStorage.write(FILE, b, SIZE);
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	public void setSoundOn(boolean on) {
		soundOn = on;
	}

	public boolean isEffectOn() {
		return effectOn;
	}

	public void setEffectOn(boolean on) {
		effectOn = on;
	}

	public boolean isMusicOn() {
		return isEffectOn();
	}

	public void setMusicOn(boolean on) {
		setEffectOn(on);
	}

	public boolean isVibeOn() {
		return vibeOn;
	}

	public void setVibeOn(boolean on) {
		vibeOn = on;
	}

	public boolean isVibrationOn() {
		return isVibeOn();
	}

	public void setVibrationOn(boolean on) {
		setVibeOn(on);
	}

	public boolean isNoticeOn() {
		return noticeOn;
	}

	public void setNoticeOn(boolean on) {
		noticeOn = on;
	}

	public int getTopSliderLevel() {
		return topSliderLevel;
	}

	public void setTopSliderLevel(int level) {
		topSliderLevel = level;
	}

	public int getPrimaryLevel() {
		return getTopSliderLevel();
	}

	public void setPrimaryLevel(int level) {
		setTopSliderLevel(level);
	}

	public int getBottomSliderLevel() {
		return bottomSliderLevel;
	}

	public void setBottomSliderLevel(int level) {
		bottomSliderLevel = level;
	}

	public int getSecondaryLevel() {
		return getBottomSliderLevel();
	}

	public void setSecondaryLevel(int level) {
		setBottomSliderLevel(level);
	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	/** Push notifications (heart and event alarms) follow the notice switch. */
	public boolean isPushEnabled() {
		return isNoticeOn();
	}

	/** The notice switch under the gift window's names. */
	public boolean isNotificationOn() {
		return isNoticeOn();
	}

	public void setNotificationOn(boolean on) {
		setNoticeOn(on);
	}

	/** The back-key prompt's switch (ConfirmWindow's cancel turns it off). */
	private boolean promptEnabled = true;

	public boolean isPromptEnabled() {
		return promptEnabled;
	}

	public void setPromptEnabled(boolean enabled) {
		promptEnabled = enabled;
	}
}
