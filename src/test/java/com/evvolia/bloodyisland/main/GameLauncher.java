package com.evvolia.bloodyisland.main;

import static com.evvolia.bloodyisland.GameHost.framesLooping;
import static com.evvolia.bloodyisland.GameHost.touchView;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.Bounds;
import com.app.sprite.CellList;
import com.app.sprite.Entity;
import com.app.util.Clock;
import com.app.util.widget.Widget;
import com.c.b.d.FileStorage;
import com.engine.core.GameEngine;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.evvolia.ServerApi;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.server.GameServerStub;
import com.game.logic.model.data.mail.MailHandler;
import com.game.play.data.info.MonsterInfo;
import com.game.play.data.info.SpawnPoint;
import com.game.play.data.info.StageSpawns;
import com.game.play.data.info.WeaponInfo;
import com.game.resource.ResourceLoader;
import com.game.tool.editor.EditorActivity;
import com.pridalio.server.PromotionServer;

/**
 * The program's start under Robolectric, the host: MainActivity on a landscape 1280x800 display
 * with its permissions granted, the GL thread played by hand (surface created and changed, then
 * frames), the splash video played to its end, and the steps given as -Dtaps="x,y;back;home": a
 * tap in the game's 1280x800 layout passed to the game's view as a touch, "x,y>x2,y2" a swipe from
 * x,y released at x2,y2, "x,y*N" a touch held N frames (33 ms each), back the back key given to the activity, home the activity paused (its
 * hearts and alarms printed) and resumed, restart the game closed and started again, or "type:TEXT": TEXT typed into the text box of the
 * dialog shown, then its keyboard's done key (and its back key while it stays open).
 * After each step it prints the game's log, the page shown, the tree of visible pages, windows and
 * buttons with their screen bounds, texts and images, the texts the pages draw, whether music
 * plays, and the screens the game asked the device to open (the store, settings, a web page).
 * The game server (ServerApi's setting serverapi.url points at it) and the promotion server stand
 * in on 127.0.0.1; -Dcoupons="CODE1,CODE2" are the coupons the game server holds, and -Dreward=300
 * the reward it holds for this device's order.
 * With -Dstart=editor it starts the stage, monster and weapon editor (EditorActivity) in place of
 * the game, prints the editor's tree, and reads back what the editor wrote.
 * Run: mvn -q test -Dtest=GameLauncher -Dtaps="640,400"
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	private static final boolean editor = "editor".equals(System.getProperty("start"));
	private static GameEngine game;
	private static ActivityController<MainActivity> controller;
	private static Activity activity;
	/** The rows of the editor's tables already printed as written. */
	private static final Set<String> written = new HashSet<>();

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		GameServerStub server = new GameServerStub();
		PromotionServer promotions = new PromotionServer();
		promotions.start();
		try {
			System.setProperty("serverapi.url", server.baseUrl());
			for (String coupon : System.getProperty("coupons", "").split(","))
				if (!coupon.trim().isEmpty())
					server.addCoupon(coupon.trim());
			com.pridalio.android.analytics.common.config.Settings settings =
					com.pridalio.android.analytics.common.config.Settings.getInstance();
			settings.setObjectForKey("promotionHost", promotions.url("/promotion"));
			settings.setObjectForKey("promotionExecHost", promotions.url("/promotion/exec"));
			settings.setObjectForKey("toastPromotionInfoHost", promotions.url("/promotion/icon"));

			if (editor) {
				RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
				activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
				game = GameHost.surface(activity);
				framesLooping(game, 1);
			} else {
				activity = startGame(server);
			}
			print("started");

			for (String tap : System.getProperty("taps", "").split(";")) {
				if (tap.trim().isEmpty())
					continue;
				if (tap.trim().equals("back")) {
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
					framesLooping(game, 120);
					print("back" + (activity.isFinishing() ? ": the activity finishes" : ""));
					continue;
				}
				if (tap.trim().startsWith("type:")) {
					Dialog dialog = ShadowDialog.getLatestDialog();
					EditText input = editText(dialog.getWindow().getDecorView());
					input.setText(tap.trim().substring(5));
					input.onEditorAction(EditorInfo.IME_ACTION_DONE);
					if (dialog.isShowing())
						dialog.onBackPressed();
					framesLooping(game, 120);
					print(tap.trim());
					continue;
				}
				if (tap.trim().equals("restart")) {
					// The game closed and started again on the same device: its files and the services kept.
					controller.pause().stop().destroy();
					activity = startGame(null);
					// No page lists the mailbox: its mails, each with its sender text, item and count.
					MailHandler mails = GameData.getInstance().getMailHandler();
					StringBuilder list = new StringBuilder();
					for (int i = 0; i < mails.getMailCount(); i++)
						list.append(" [").append(mails.getMail(i).getSenderName()).append(": item ")
								.append(mails.getMail(i).getRewardType()).append(" x").append(mails.getMail(i).getRewardCount()).append(']');
					print("restart, mails" + list);
					continue;
				}
				if (tap.trim().equals("home")) {
					// The game in the background: the alarms it left (seconds from now), then back in front.
					controller.pause();
					AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
					StringBuilder pending = new StringBuilder();
					for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms())
						pending.append(a.type == AlarmManager.RTC ? " heart in " : " daily in ")
								.append((a.triggerAtTime - System.currentTimeMillis()) / 1000).append(" s");
					long full = GameData.getInstance().getHeartTimer().getEndTime();
					System.out.println("== home: hearts " + GameData.getInstance().getStamina().getValue() + ", all back "
							+ (full == 0 ? "now" : "in " + (full - Clock.now()) / 1000 + " s") + "; alarms:" + pending);
					controller.resume();
					framesLooping(game, 120);
					print("front again, alarms " + shadowOf(alarms).getScheduledAlarms().size());
					continue;
				}
				// x,y is a tap; x,y>x2,y2 a swipe released at x2,y2; x,y*N a touch held N frames.
				String[] held = tap.split("\\*"), ends = held[0].split(">"), xy = ends[0].split(","), to = ends[ends.length - 1].split(",");
				float x = Float.parseFloat(xy[0].trim()), y = Float.parseFloat(xy[1].trim());
				touchView(game, MotionEvent.ACTION_DOWN, x, y);
				framesLooping(game, held.length > 1 ? Integer.parseInt(held[1].trim()) : 2);
				touchView(game, MotionEvent.ACTION_UP, Float.parseFloat(to[0].trim()), Float.parseFloat(to[1].trim()));
				framesLooping(game, 120);
				print("tap " + tap.trim() + (activity.isFinishing() ? ": the activity finishes" : ""));
			}
		} finally {
			promotions.stop();
			server.stop();
		}
	}

	/** The first text box in a dialog's views. */
	private static EditText editText(View view) {
		if (view instanceof EditText)
			return (EditText) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText found = editText(((ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	/** The game: MainActivity on the device, its GL surface, the splash played to its end; server null on a restart. */
	private static MainActivity startGame(GameServerStub server) throws Exception {
		// The device: permissions granted, automatic time on, its id, and video that plays.
		controller = GameHost.start("launcher-device", true, true);
		MainActivity activity = controller.get();
		if (server != null && !System.getProperty("reward", "").isEmpty()) {
			// The order id as the verify page makes it from the device id.
			String id = ServerApi.loadDeviceId(activity).toUpperCase();
			server.addReward("1239", String.format(TextTable.getText(20, 8), id.substring(id.length() - 12)),
					Integer.parseInt(System.getProperty("reward")));
		}
		ShadowLooper.idleMainLooper();
		game = GameHost.surface(activity);
		framesLooping(game, 1);

		ShadowLooper.idleMainLooper();
		GameHost.endSplash(activity);
		framesLooping(game, 200);
		return activity;
	}

	/**
	 * The page the game shows and the tree of visible pages, windows and buttons under it; in the
	 * editor, the tree of the editor's screen and what the editor wrote.
	 */
	private static void print(String step) throws Exception {
		Entity pages;
		if (editor) {
			Field screen = GameEngine.class.getDeclaredField("screen");
			screen.setAccessible(true);
			pages = (Entity) screen.get(game);
			System.out.println("== " + step + ": editor");
		} else {
			pages = PageHandler.getInstance();
			Field current = PageHandler.class.getDeclaredField("currentPage");
			current.setAccessible(true);
			System.out.println("== " + step + ": page " + current.getInt(pages));
		}
		tree(pages, "  ");
		// The texts the pages draw, read off one frame drawn into a canvas that keeps them.
		List<String> texts = new ArrayList<>();
		pages.draw(new Canvas() {
			@Override
			public void drawString(String text, float x, float y, int anchor) {
				texts.add(text + " @" + (int) x + "," + (int) y);
			}

			@Override
			public void drawTextBox(String text, int x, int y, int align, int w, int h, int a, int b, CellList icons) {
				texts.add(text + " @" + x + "," + y);
			}
		});
		System.out.println("  texts drawn: " + texts);
		System.out.println("  music: " + (GameHost.sound("music") != null ? "playing" : "none"));
		// The screens the game asked the device to open (the store, settings, a web page).
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
			System.out.println("  opened: " + started);
		if (editor)
			printWritten();
	}

	/**
	 * The editor's tables read back from the files it wrote: each stage, monster and weapon that
	 * differs from the assets' table, once.
	 */
	private static void printWritten() throws Exception {
		for (String[] table : new String[][] {{"StageData", "Dat_Stage.bar"}, {"EnemyData", "Dat_Enemy.bar"}, {"WeaponData", "Dat_Weapon.bar"}}) {
			int length = FileStorage.getLength(table[0]);
			if (length <= 0)
				continue;
			byte[] data = new byte[length];
			FileStorage.read(table[0], data, length);
			List<String> assets = rows(table[0], ResourceLoader.load(table[1], 0));
			for (String row : rows(table[0], data))
				if (!assets.contains(row) && written.add(row))
					System.out.println("  written to " + table[0] + ": " + row);
		}
	}

	private static List<String> rows(String table, byte[] data) throws Exception {
		List<String> rows = new ArrayList<>();
		if (table.equals("StageData")) {
			StageSpawns[] stages = StageSpawns.deserialize(data);
			for (int i = 0; i < stages.length; i++) {
				StringBuilder row = new StringBuilder("stage " + (i + 1) + ":");
				for (int w = 0; w < stages[i].getWaveCount(); w++) {
					List<String> units = new ArrayList<>();
					for (SpawnPoint p : stages[i].getSpawns(w))
						units.add(p.unitId + " x" + p.count + " level " + p.level);
					row.append(" wave ").append(w + 1).append(" [").append(String.join(", ", units)).append(']');
				}
				rows.add(row.toString());
			}
			return rows;
		}
		for (Object record : table.equals("EnemyData") ? MonsterInfo.deserialize(data) : WeaponInfo.deserialize(data)) {
			StringBuilder row = new StringBuilder();
			for (Field f : record.getClass().getFields())
				if (!Modifier.isStatic(f.getModifiers()))
					row.append(f.getName()).append('=').append(f.get(record)).append(' ');
			rows.add(row.toString().trim());
		}
		return rows;
	}

	private static void tree(Entity node, String indent) throws Exception {
		Field field = Entity.class.getDeclaredField("children");
		field.setAccessible(true);
		for (Object child : (List<?>) field.get(node)) {
			Entity e = (Entity) child;
			if (!e.isVisible())
				continue;
			Bounds b = e.getBounds();
			StringBuilder line = new StringBuilder(indent + e.getClass().getSimpleName() + " id " + e.getId()
					+ " at " + b.x + "," + b.y + " size " + b.width + "x" + b.height);
			if (e instanceof Widget) {
				Field parts = Widget.class.getDeclaredField("parts");
				parts.setAccessible(true);
				for (Object part : (List<?>) parts.get(e)) {
					if (part == null)
						continue; // taken away
					Field text = part.getClass().getDeclaredField("text"), image = part.getClass().getDeclaredField("frame");
					text.setAccessible(true);
					image.setAccessible(true);
					if (text.get(part) != null)
						line.append(" \"").append(text.get(part)).append('"');
					else if (image.get(part) != null)
						line.append(" [").append(((Frame) image.get(part)).file).append(' ').append(((Frame) image.get(part)).id).append(']');
				}
			}
			System.out.println(line);
			tree(e, indent + "  ");
		}
	}
}
