package com.engine.core;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.evvolia.base.BaseActivity;

/**
 * The engine hosted by its activity: onInit once before the first tick, touches from the view
 * reaching the top page in the logical size, and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEngineTest {
	private int inits;
	private int updates;
	private InputEvent touched;
	private int backs;

	@Test
	public void engineTicksPagesAndHandsThemTouchesAndBack() {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		GameEngine engine = new GameEngine(1280, 800, 2560, 1600) {
			@Override
			public void onInit() {
				inits++;
				addPage(new Entity(0, 0, 1280, 800) {
					@Override
					public int update() {
						updates++;
						return super.update();
					}

					@Override
					public int onTouch(InputEvent e) {
						touched = e;
						return 0;
					}

					@Override
					public int onBackPressed() {
						backs++;
						return 0;
					}
				});
			}
		};
		activity.setGame(engine);
		engine.onDrawFrame(null);
		engine.onDrawFrame(null);
		assertEquals(1, inits);
		assertEquals(2, updates);

		engine.gameView.layout(0, 0, 2560, 1600);
		long now = SystemClock.uptimeMillis();
		engine.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1280, 400, 0));
		assertEquals(0, touched.type);
		assertEquals(640, touched.x);
		assertEquals(200, touched.y);

		engine.onBack();
		assertEquals(1, backs);
	}
}
