package com.evvolia.bloodyisland.page.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.b.l.b.b.j.DataStoreHandler;
import com.engine.game.data.user.Tutorial;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.game.menu.image.GlobalImageMenu;
import com.game.model.ModelLoader;
import com.game.model.SpriteBank;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The weapon upgrade result window (10053) on a page, driven with touches and frames as the
 * engine delivers them: reached in the tutorial, the window runs its two steps (a hint after a
 * second, then a highlight on OK), OK reports the close to its listener, and the progress is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeWindowTest {
	private final ArrayList<Entity> closed = new ArrayList<>();
	private Entity page;

	@Before
	public void setUp() {
		Activity activity = GameHost.offline();
		SpriteBank.loadAll();
		ModelLoader.loadAll();
		GlobalImageMenu.loadAll(activity);
		GameData.getInstance().clear();
		page = new Entity(0, 0, 1280, 800);
	}

	private void touch(int type, int x, int y) {
		InputEvent e = new InputEvent();
		e.type = type;
		e.x = x;
		e.y = y;
		page.onTouch(e);
	}

	@Test
	public void tutorialStepsRunOverTheWindow() throws InterruptedException {
		while (Tutorial.getInstance().getStep() != 9)
			Tutorial.getInstance().completeStep();
		UpgradeWindow window = new UpgradeWindow(0, 0, 1280, 800);
		window.showLevelInfo(1);
		window.setListener(closed::add);
		page.addChild(window);
		page.update();
		Thread.sleep(1100);
		page.update();
		// the hint: a tap closes it and the highlight on OK follows
		touch(1, 100, 100);
		assertEquals(10, Tutorial.getInstance().getStep());
		page.update();
		touch(0, 100, 100);
		assertEquals(0, closed.size());
		touch(0, 640, 699);
		touch(1, 640, 699);
		assertEquals(1, closed.size());
		assertEquals(-1, Tutorial.getInstance().getStep());
		GameData.getInstance().clear();
		DataStoreHandler.getInstance().load(flag -> {
		});
		assertEquals(-1, Tutorial.getInstance().getStep());
		assertNull(window.findChild(33));
	}
}
