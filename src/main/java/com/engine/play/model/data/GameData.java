package com.engine.play.model.data;

import com.app.sprite.DataBuffer;
import com.game.logic.model.data.mail.MailHandler;

/**
 * The player's state, one per process. DataStoreHandler saves it with writeTo and loads it with
 * readFrom. A record starts with its format version; a later version appends its fields after the
 * ones of version 1, and readFrom reads them only from records of that version on.
 */
public class GameData {

	/** Format version that writeTo writes; readFrom accepts 1 to VERSION. */
	private static final int VERSION = 1;
	/** Bytes after the version in a version 1 record: level, area, stage, tutorial step;
	 * the mailbox record follows them. */
	private static final int SIZE_V1 = 4 * 4;

	private static GameData instance;

	/** Name of the file the state was last packed for; only for logs. clear() keeps it. */
	private String fileName;
	private int level;
	private final StageInfo stageInfo = new StageInfo();
	private final TutorialInfo tutorialInfo = new TutorialInfo();
	private final MailHandler mailHandler = new MailHandler();

	/** How far the player got: area, and stage within the area. */
	public static class StageInfo {
		private int area;
		private int stage;

		public int getArea() {
			return area;
		}

		public void setArea(int area) {
			this.area = area;
		}

		public int getStage() {
			return stage;
		}

		public void setStage(int stage) {
			this.stage = stage;
		}
	}

	/** How far the player got in the tutorial. */
	public static class TutorialInfo {
		private int tutorialStep;

		public int getTutorialStep() {
			return tutorialStep;
		}

		public void setTutorialStep(int tutorialStep) {
			this.tutorialStep = tutorialStep;
		}
	}

	private GameData() {
		mailHandler.reset();
	}

	public static GameData getInstance() {
		if (instance == null)
			instance = new GameData();
		return instance;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public StageInfo getStageInfo() {
		return stageInfo;
	}

	public TutorialInfo getTutorialInfo() {
		return tutorialInfo;
	}

	public MailHandler getMailHandler() {
		return mailHandler;
	}

	/** Back to the state of a new player. */
	public void clear() {
		level = 0;
		stageInfo.area = 0;
		stageInfo.stage = 0;
		tutorialInfo.tutorialStep = 0;
		mailHandler.reset();
	}

	/** Bytes that writeTo writes. */
	public int getDataSize() {
		return 4 + SIZE_V1 + 8 + mailHandler.computeSize();
	}

	public void writeTo(DataBuffer buff) {
		buff.writeInt(VERSION);
		buff.writeInt(level);
		buff.writeInt(stageInfo.area);
		buff.writeInt(stageInfo.stage);
		buff.writeInt(tutorialInfo.tutorialStep);
		mailHandler.write(buff);
	}

	/**
	 * Reads a record written by writeTo. A missing or short record, or one of an unknown version,
	 * gives false and leaves the state as it was.
	 */
	public boolean readFrom(DataBuffer buff) {
		if (buff == null || buff.getSize() - buff.readPos < 4)
			return false;
		int version = buff.readInt();
		if (version < 1 || version > VERSION || buff.getSize() - buff.readPos < SIZE_V1)
			return false;
		level = buff.readInt();
		stageInfo.area = buff.readInt();
		stageInfo.stage = buff.readInt();
		tutorialInfo.tutorialStep = buff.readInt();
		mailHandler.read(buff);
		return true;
	}
}
