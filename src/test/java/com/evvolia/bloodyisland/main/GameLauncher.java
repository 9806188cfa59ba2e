package com.evvolia.bloodyisland.main;

import static com.evvolia.bloodyisland.GameHost.framesLooping;
import static com.evvolia.bloodyisland.GameHost.touchView;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.Bounds;
import com.app.sprite.CellList;
import com.app.sprite.Entity;
import com.app.util.widget.Widget;
import com.engine.core.GameEngine;
import com.evvolia.bloodyisland.GameHost;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.evvolia.ServerApi;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.server.GameServerStub;
import com.pridalio.server.PromotionServer;

/**
 * The program's start under Robolectric, the host: MainActivity on a landscape 1280x800 display
 * with its permissions granted, the GL thread played by hand (surface created and changed, then
 * frames), the splash video played to its end, and the steps given as -Dtaps="x,y;back;x,y": a tap
 * in the game's 1280x800 layout passed to the game's view as a touch, or the back key given to the
 * activity. After each step it prints the game's log, the page shown, the tree of visible pages,
 * windows and buttons with their screen bounds, texts and images, and the texts the pages draw.
 * The game server (ServerApi's setting serverapi.url points at it) and the promotion server stand
 * in on 127.0.0.1; -Dcoupons="CODE1,CODE2" are the coupons the game server holds, and -Dreward=300
 * the reward it holds for this device's order.
 * Run: mvn -q test -Dtest=GameLauncher -Dtaps="640,400"
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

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

			// The device: permissions granted, automatic time on, its id, and video that plays.
			MainActivity activity = GameHost.start("launcher-device", true, true).get();
			if (!System.getProperty("reward", "").isEmpty()) {
				// The order id as the verify page makes it from the device id.
				String id = ServerApi.loadDeviceId(activity).toUpperCase();
				server.addReward("1239", String.format(TextTable.getText(20, 8), id.substring(id.length() - 12)),
						Integer.parseInt(System.getProperty("reward")));
			}
			ShadowLooper.idleMainLooper();
			GameEngine game = GameHost.surface(activity);
			framesLooping(game, 1);

			ShadowLooper.idleMainLooper();
			GameHost.endSplash(activity);
			framesLooping(game, 200);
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
				String[] xy = tap.split(",");
				float x = Float.parseFloat(xy[0].trim()), y = Float.parseFloat(xy[1].trim());
				touchView(game, MotionEvent.ACTION_DOWN, x, y);
				framesLooping(game, 2);
				touchView(game, MotionEvent.ACTION_UP, x, y);
				framesLooping(game, 120);
				print("tap " + tap.trim() + (activity.isFinishing() ? ": the activity finishes" : ""));
			}
		} finally {
			promotions.stop();
			server.stop();
		}
	}

	/** The page the game shows and the tree of visible pages, windows and buttons under it. */
	private static void print(String step) throws Exception {
		PageHandler pages = PageHandler.getInstance();
		Field current = PageHandler.class.getDeclaredField("currentPage");
		current.setAccessible(true);
		System.out.println("== " + step + ": page " + current.getInt(pages));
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
