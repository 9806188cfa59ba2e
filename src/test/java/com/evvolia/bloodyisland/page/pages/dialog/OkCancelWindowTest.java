package com.evvolia.bloodyisland.page.pages.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.app.util.DrawHook;
import com.game.menu.image.GlobalImageMenu;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The OK/Cancel dialog (10048) on a page, driven with touches, the back key and frames as the
 * engine delivers them: its buttons and back report to the close listener; the shade keeps
 * touches from the page below.
 */
@RunWith(RobolectricTestRunner.class)
public class OkCancelWindowTest {
	private final ArrayList<Boolean> results = new ArrayList<>();
	private Entity page;
	private OkCancelWindow window;

	@Before
	public void setUp() {
		GlobalImageMenu.loadAll(Robolectric.buildActivity(Activity.class).setup().get());
		page = new Entity(0, 0, 1280, 800);
		window = new OkCancelWindow(0, 0, 1280, 800, new DrawHook());
		window.addText("question", 17, 0xffffff, 30, null);
		window.setCloseListener((dialog, ok) -> results.add(ok));
		page.addChild(window);
		page.update();
	}

	private int tap(int x, int y) {
		InputEvent e = new InputEvent();
		e.x = x;
		e.y = y;
		page.onTouch(e);
		InputEvent up = new InputEvent();
		up.type = 1;
		up.x = x;
		up.y = y;
		return page.onTouch(up);
	}

	@Test
	public void buttonsAndBackReportToTheListenerAndTheShadeTakesTouchesOutside() {
		assertEquals(0, tap(50, 50));
		tap(900, 510);
		tap(700, 510);
		assertEquals(0, window.onBackPressed());
		assertEquals("[true, false, false]", results.toString());
	}
}
