package com.app.util.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.app.sprite.Entity;
import com.app.sprite.InputEvent;

/**
 * Clicks as the engine delivers them: a touch given to the page, which hands it to its widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonTest {
	private int clicks;

	private static InputEvent touch(int type, int x, int y) {
		InputEvent e = new InputEvent();
		e.type = type;
		e.x = x;
		e.y = y;
		return e;
	}

	private static void tap(Entity page, int x, int y) {
		page.onTouch(touch(0, x, y));
		page.onTouch(touch(1, x, y));
	}

	private Entity pageWith(Widget w) {
		Entity page = new Entity(0, 0, 800, 480);
		Entity panel = new Entity(50, 50, 400, 300);
		page.addChild(panel);
		panel.addChild(w);
		return page;
	}

	@Test
	public void pressAndReleaseInsideClicksOnce() {
		Button button = new Button(100, 100, 60, 40);
		button.setListener(new ButtonListener() {
			@Override
			public void onButtonClick(Button b) {
				clicks++;
			}
		});
		Entity page = pageWith(button);

		tap(page, 170, 170);
		assertEquals(1, clicks);
	}

	@Test
	public void touchOutsideDoesNotClick() {
		Button button = new Button(100, 100, 60, 40);
		button.setClickListener(new ClickListener() {
			@Override
			public void onClick(Button b) {
				clicks++;
			}
		});
		Entity page = pageWith(button);

		tap(page, 120, 120);
		page.onTouch(touch(0, 170, 170));
		page.onTouch(touch(1, 300, 300));
		assertEquals(0, clicks);
	}

	@Test
	public void imageButtonReachesItsOwnFormThroughTheTouchMargin() {
		ImageButton button = new ImageButton(100, 100, 60, 40);
		button.setTouchMargin(0, -20, 20, 20);
		button.setButtonListener(new ButtonListener() {
			@Override
			public void onButtonClicked(ImageButton b) {
				clicks++;
			}
		});
		Entity page = pageWith(button);

		tap(page, 225, 135);
		assertEquals(1, clicks);
	}
}
