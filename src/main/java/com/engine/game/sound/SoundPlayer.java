package com.engine.game.sound;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.app.util.Log2;
import com.engine.game.system.SystemManager;
import com.game.resource.ResourceLoader;

/**
 * Sound effects over a SoundPool and looping music over a MediaPlayer. Sound id n plays the asset
 * snd_n.wav; init copies those assets to the cache folder, as both players load by path.
 */
public class SoundPlayer implements BgmPlayer {
	private static final String tag = "SoundPlayer";
	/** Id of the button click. */
	public static final int CLICK = 0;

	private static SoundPlayer instance;
	private static boolean effectsOn = true;

	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
	private final SparseIntArray sounds = new SparseIntArray();
	private final File folder;
	private MediaPlayer music;

	/** Loads every snd_n.wav asset; the engine calls this once, before any sound plays. */
	public static void init(Context context) {
		ResourceLoader.init(context);
		instance = new SoundPlayer(context.getCacheDir());
		try {
			for (String name : context.getAssets().list(""))
				if (name.startsWith("snd_") && name.endsWith(".wav"))
					instance.load(name);
		} catch (IOException e) {
			Log2.debug(tag, "init : " + e);
		}
	}

	/** Without init, a player that stays silent. */
	public static SoundPlayer getInstance() {
		if (instance == null)
			instance = new SoundPlayer(null);
		return instance;
	}

	SoundPlayer(File folder) {
		this.folder = folder;
	}

	private void load(String name) throws IOException {
		byte[] data = ResourceLoader.load(name, 0);
		if (data == null)
			return;
		File file = new File(folder, name);
		Files.write(file.toPath(), data);
		sounds.put(Integer.parseInt(name.substring(4, name.length() - 4)), pool.load(file.getPath(), 1));
	}

	public void play(int id) {
		int sound = sounds.get(id);
		if (sound != 0 && effectsOn)
			pool.play(sound, 1, 1, 1, 0, 1);
	}

	public void playSound(int id) { play(id); }

	public void playEffect(int id) { play(id); }

	public void playClick() { play(CLICK); }

	public void playClickSound() { play(CLICK); }

	public void playButtonSound() { play(CLICK); }

	/** Loops snd_id.wav in place of the music playing; with the options' sound off, none plays. */
	public void playMusic(int id) {
		stopMusic();
		File file = new File(folder, "snd_" + id + ".wav");
		if (folder == null || !file.exists() || !isMusicEnabled())
			return;
		try {
			music = new MediaPlayer();
			music.setDataSource(file.getPath());
			music.setLooping(true);
			music.prepare();
			music.start();
		} catch (IOException e) {
			Log2.debug(tag, "playMusic(" + id + ") : " + e);
			stopMusic();
		}
	}

	public void playBgm(int id) { playMusic(id); }

	public void stopMusic() {
		if (music != null) {
			music.release();
			music = null;
		}
	}

	/** Holds the music and the effects while the game is in the background. */
	public void pause() {
		pool.autoPause();
		if (music != null)
			music.pause();
	}

	public void resume() {
		pool.autoResume();
		if (music != null)
			music.start();
	}

	/** The options' sound switch, which the music follows. */
	public boolean isMusicEnabled() {
		return SystemManager.getInstance().getSettings().isSoundOn();
	}

	/** How many sounds are loaded. */
	public int getCount() {
		return sounds.size();
	}

	/** The options' effect switch: while off, play and its other names stay silent. */
	public static void setEffectsOn(boolean on) {
		effectsOn = on;
	}

	/** Stops the effects playing now. */
	public void stopEffects() {
		pool.autoPause();
	}

	/** The music player: this player's looping music. */
	public BgmPlayer getBgmPlayer() {
		return this;
	}

	/** Stops the music and frees the sounds; getInstance then answers a new, silent player. */
	public void release() {
		stopMusic();
		pool.release();
		if (instance == this)
			instance = null;
	}
}
