package com.app.game.stage;

import java.util.ArrayList;

import com.app.game.ui.GameState;
import com.app.game.ui.LevelScene;
import com.app.graphics.Canvas;
import com.app.math.RandomUtil;
import com.app.play.model.GameData;
import com.app.play.model.GameResult;
import com.app.play.model.SpawnGroup;
import com.app.play.model.WeaponInfo;
import com.app.play.sound.Bgm;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.engine.game.resource.SoundIds;
import com.engine.game.sound.SoundPlayer;
import com.game.play.data.info.MonsterInfo;

/**
 * The battle page. Its first frame asks its listener for the loading screen, the next builds the
 * stage scene (LevelScene of the background) and starts the battle. The waves come one after
 * another, WAVE_PAUSE_MS apart, each sending its enemies at their delays (the wave timer). An enemy
 * walks from its distance toward the player and, within its range, hits him once a second for its
 * attack less his armor. While the screen is held, the weapon in hand fires at the nearest enemy:
 * speed shots a second, skill percent of them hitting for attack + power less the enemy's defence,
 * ammo shots a magazine, then reload seconds to reload. The buttons at the bottom left use a heal
 * and a regen item, the one at the bottom right takes the next weapon; a life item brings a fallen
 * player back with full hp. A stage battle is cleared after its last wave and lost (game over) when
 * the player falls; the other modes send ever larger waves until he falls, and count as cleared
 * once a wave was beaten. The battle runs in frames of FRAME_MS; the back key pauses it and asks for
 * the pause popup, restoreSoundState resumes it.
 */
public class GamePage extends Entity {
	private static final int FRAME_MS = 33;
	private static final int WAVE_PAUSE_MS = 3000;
	private static final int HIT_INTERVAL_MS = 1000;
	private static final int BUTTON_SIZE = 120;
	private static final int SCENE_ID = 1;
	private static final int LOADING = 0, PLAYING = 1, ENDED = 2;

	/** An enemy on the field. */
	private static class Enemy {
		float hp, attack, defence, speed, range;
		float x, distance;
		int hitTime;
	}

	private final GameData data;
	private final GameStageListener listener;
	private LevelScene scene;
	private int state = LOADING;
	private boolean loadingShown;
	private boolean paused;
	/** The music to play in the battle (Bgm state), -1 for none. */
	private int soundState = -1;

	private int wave;
	private SpawnGroup group;
	/** Time since the wave began; negative in the pause before it. */
	private int waveTime = -WAVE_PAUSE_MS;
	private int spawned;
	private int waveKills;
	private final ArrayList<Enemy> enemies = new ArrayList<Enemy>();

	private float hp;
	private int weapon;
	private int[] ammo;
	private int shotTime;
	private int reloadTime;
	/** Percent of a hit carried from shot to shot, so that skill percent of the shots hit. */
	private int hitCredit;
	private boolean firing;
	private int heals, regens, lives;

	public GamePage(float x, float y, float w, float h, GameData data, GameStageListener listener) {
		super(x, y, w, h);
		this.data = data;
		this.listener = listener;
	}

	/** The owner shows its loading screen: the page stays dark until its scene is built. */
	public void showLoading() {
		loadingShown = true;
	}

	public void setSoundState(int state) {
		soundState = state;
	}

	/** The pause popup closed: the battle goes on. */
	public void restoreSoundState(int state) {
		soundState = state;
		paused = false;
	}

	@Override
	public int update() {
		if (state == LOADING) {
			if (getFrameCount() == 0)
				listener.onLoadingOn();
			else
				start();
		} else if (state == PLAYING && !paused) {
			play();
		}
		if (scene != null)
			scene.update();
		return super.update();
	}

	private void start() {
		GameState.setBackgroundIndex(data.background);
		scene = new LevelScene(SCENE_ID, data.background);
		hp = data.stats.hp;
		ammo = new int[data.weapons.size()];
		for (int i = 0; i < ammo.length; i++)
			ammo[i] = data.weapons.get(i).ammo;
		state = PLAYING;
		listener.onLoadingOff();
		listener.onStageStart();
		SoundPlayer.getInstance().play(SoundIds.GAME_START);
		if (soundState != -1)
			Bgm.getInstance().play(soundState);
		if (data.skipBattle)
			end(true);
	}

	private void play() {
		waveTime += FRAME_MS;
		if (waveTime < 0)
			return;
		if (group == null) {
			if (data.spawnGroups != null && wave == data.spawnGroups.length) {
				end(true);
				return;
			}
			group = data.spawnGroups != null ? data.spawnGroups[wave] : makeWave(wave);
		}
		while (spawned < group.members.length && group.members[spawned].delay <= waveTime)
			spawn(group.members[spawned++]);
		fire();
		for (Enemy e : enemies) {
			if (e.distance > e.range) {
				e.distance = Math.max(e.range, e.distance - e.speed * FRAME_MS / 1000f);
			} else if ((e.hitTime -= FRAME_MS) <= 0) {
				e.hitTime += HIT_INTERVAL_MS;
				hp -= Math.max(1, e.attack - data.stats.armor);
			}
		}
		if (hp <= 0) {
			if (lives < data.stats.lifeItems) {
				lives++;
				hp = data.stats.hp;
			} else {
				end(data.spawnGroups == null && wave > 0);
				return;
			}
		}
		if (spawned == group.members.length && enemies.isEmpty()) {
			listener.onStageEvent(data.mode, wave, waveKills);
			wave++;
			group = null;
			spawned = 0;
			waveKills = 0;
			waveTime = -WAVE_PAUSE_MS;
		}
	}

	/** Wave n of the modes without a stage: n + 3 enemies of any type, at level n + 1. */
	private SpawnGroup makeWave(int n) {
		SpawnGroup g = new SpawnGroup(n + 3);
		for (int i = 0; i < g.members.length; i++) {
			int type = MonsterInfo.getAt(RandomUtil.randomInt(0, MonsterInfo.count())).monsterId;
			g.members[i].set(type, SpawnGroup.xOf(i), SpawnGroup.yOf(i), SpawnGroup.delayOf(i), n + 1);
		}
		return g;
	}

	/** An enemy of the wave enters, at its level plus the stage's level (its clears). */
	private void spawn(SpawnGroup.Member m) {
		MonsterInfo info = MonsterInfo.findById(m.type);
		int level = m.level + data.stageLevel;
		Enemy e = new Enemy();
		e.hp = info.hpAt(level);
		e.attack = info.atkAt(level);
		e.defence = info.defAt(level);
		e.speed = info.speedAt(level);
		e.range = info.rangeAt(level);
		e.x = m.x;
		e.distance = m.y;
		enemies.add(e);
	}

	private void fire() {
		if (ammo.length == 0)
			return;
		WeaponInfo w = data.weapons.get(weapon);
		if (ammo[weapon] == 0) {
			if ((reloadTime -= FRAME_MS) <= 0)
				ammo[weapon] = w.ammo;
			return;
		}
		if (shotTime > 0)
			shotTime -= FRAME_MS;
		if (!firing || enemies.isEmpty() || shotTime > 0)
			return;
		Enemy target = enemies.get(0);
		for (Enemy e : enemies)
			if (e.distance < target.distance)
				target = e;
		shotTime += 1000 / Math.max(1, w.speed);
		hitCredit += w.skill;
		if (hitCredit >= 100) {
			hitCredit -= 100;
			target.hp -= Math.max(1, w.attack + data.stats.power - target.defence);
			if (target.hp <= 0) {
				enemies.remove(target);
				waveKills++;
			}
		}
		if (--ammo[weapon] == 0)
			reloadTime = w.reload * 1000;
	}

	/** The battle is over: the items used, the wave reached and the result go to the listener. */
	private void end(boolean cleared) {
		state = ENDED;
		firing = false;
		listener.onGameItem(-heals, -regens, -lives);
		listener.onReplay(data.mode, wave);
		GameResult result = new GameResult();
		result.cleared = cleared;
		result.resultCode = data.mode == 1 && !cleared ? 2 : 1;
		listener.onGameResult(result);
	}

	@Override
	public int onTouch(InputEvent e) {
		if (state != PLAYING || paused)
			return super.onTouch(e);
		if (e.type == 1) {
			firing = false;
		} else if (e.type == 0) {
			Bounds b = getBounds();
			int slot = (e.x - b.x) / BUTTON_SIZE;
			if (e.y < b.y + b.height - BUTTON_SIZE) {
				firing = true;
			} else if (slot == 0) {
				if (heals < data.stats.recoveryItems && hp < data.stats.hp) {
					heals++;
					hp = Math.min(data.stats.hp, hp + data.stats.hp / 2);
				}
			} else if (slot == 1) {
				if (regens < data.stats.regenItems && ammo.length > 0) {
					regens++;
					ammo[weapon] = data.weapons.get(weapon).ammo;
				}
			} else if (e.x >= b.x + b.width - BUTTON_SIZE) {
				if (ammo.length > 0) {
					weapon = (weapon + 1) % ammo.length;
					reloadTime = data.weapons.get(weapon).reload * 1000;
				}
			} else {
				firing = true;
			}
		}
		return 0;
	}

	@Override
	public int onBackPressed() {
		if (state != PLAYING)
			return super.onBackPressed();
		if (!paused) {
			paused = true;
			firing = false;
			listener.onRequestPopup();
		}
		return 0;
	}

	@Override
	public void draw(Canvas c) {
		Bounds b = getBounds();
		if (state == LOADING) {
			if (loadingShown) {
				c.setColor(0x000000);
				c.fillRect(b.x, b.y, b.width, b.height);
			}
		} else {
			scene.draw(c);
			// Enemies nearer the player are drawn lower and larger.
			c.setColor(0x802020);
			for (Enemy e : enemies) {
				float s = 10f / (10f + e.distance);
				float size = 300 * s;
				c.fillRect(b.x + b.width / 2 + e.x * 150 * s - size / 2, b.y + b.height / 3 + 400 * s, size, size * 2);
			}
			c.setColor(0xd03030);
			c.fillRect(b.x + 20, b.y + 20, 400 * Math.max(0, hp) / data.stats.hp, 24);
			c.setColor(0xffffff);
			c.drawString(String.valueOf(wave + 1), b.x + b.width / 2, b.y + 20, 17);
			if (ammo.length > 0)
				c.drawString(String.valueOf(ammo[weapon]), b.x + b.width - 20, b.y + b.height - BUTTON_SIZE - 20, 40);
			c.drawString(String.valueOf(data.stats.recoveryItems - heals), b.x + BUTTON_SIZE / 2, b.y + b.height - BUTTON_SIZE / 2, 3);
			c.drawString(String.valueOf(data.stats.regenItems - regens), b.x + BUTTON_SIZE * 3 / 2, b.y + b.height - BUTTON_SIZE / 2, 3);
		}
		super.draw(c);
	}

	@Override
	public void dispose() {
		if (scene != null) {
			scene.dispose();
			scene = null;
		}
		super.dispose();
	}
}
