package com.app.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import com.app.graphics.Canvas;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpriteJobsTest {

	private static InputEvent touch(int type, int x, int y) {
		InputEvent e = new InputEvent();
		e.type = type;
		e.x = e.prevX = x;
		e.y = e.prevY = y;
		return e;
	}

	/** A press in the middle of the entity, given to the root as the engine does. */
	private static int tap(Entity root, Entity target) {
		Bounds b = target.getBounds();
		return root.onTouch(touch(0, b.x + b.width / 2, b.y + b.height / 2));
	}

	@Test
	public void dialogAnswersOkAndCancelToItsCallback() {
		Entity screen = new Entity(0, 0, 800, 480);
		Dialog2 dialog = new Dialog2("스테이지1 삭제할까요?", 1);
		List<String> answers = new ArrayList<>();
		dialog.setCallback((source, buttonId, ext) -> answers.add((source == dialog) + " " + buttonId + " " + ext));
		screen.addChild(dialog);
		screen.draw(new Canvas());

		assertEquals(0, tap(screen, dialog.findChild(0)));
		assertEquals(0, tap(screen, dialog.findChild(1)));
		assertEquals(List.of("true 0 0", "true 1 0"), answers);
	}

	@Test
	public void listRowIsSelectedAndRemovedAndTheSelectionFollows() {
		Entity screen = new Entity(0, 0, 800, 480);
		ListLayout list = new ListLayout(10, 20, 200, 150, 50);
		screen.addChild(list);
		TextLabel[] rows = new TextLabel[3];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new TextLabel(0, 0, 200, 50, "row " + i, 36, 0, 20);
			list.addItem(rows[i]);
		}
		List<Integer> picked = new ArrayList<>();
		list.setListener((l, index, item) -> picked.add(index));

		assertEquals(0, tap(screen, rows[1]));
		assertEquals(List.of(1), picked);
		assertEquals(255, rows[1].highlightAlpha);

		list.removeItem(list.getSelected());
		assertEquals(1, list.getSelected());
		assertSame(rows[2], list.getItem(1));
		assertNull(rows[1].getParent());
		assertEquals(255, rows[2].highlightAlpha);
		assertEquals(0, rows[0].highlightAlpha);
	}

	@Test
	public void timerFiresItsListenerOnceAfterItsTime() throws InterruptedException {
		Entity page = new Entity();
		List<Integer> fired = new ArrayList<>();
		TimerSprite timer = page.startTimer(50, 7, (t, tag) -> fired.add(tag));

		page.update();
		assertTrue(fired.isEmpty());
		// TimerSprite reads the wall clock, so the test waits for real.
		Thread.sleep(60);
		for (int frame = 0; frame < 3; frame++)
			page.update();
		assertEquals(List.of(7), fired);
		assertNull(timer.getParent());
	}

	@Test
	public void inputDialogHandsBackTypedTextWithinItsByteLimit() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> entered = new ArrayList<>();
		InputDialog.show("갯수를 입력하세요", activity, entered::add, "가", 5);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		InputDialog.input.append("나 ");
		assertEquals("가나 ", InputDialog.input.getText().toString());
		// EUC-KR: a Hangul syllable takes two bytes, so a third one passes the limit of 5.
		InputDialog.input.append("다");
		assertEquals("가나 ", InputDialog.input.getText().toString());

		InputDialog.input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(List.of("가나"), entered);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void touchInsideButtonReachesItsListenerAndOneOutsideDoesNot() {
		Entity panel = new Entity(0, 0, 1280, 800);
		DialogButton done = new DialogButton("완료", 100, 100, 120, 60);
		List<DialogButton> clicks = new ArrayList<>();
		done.setListener(clicks::add);
		panel.addChild(done);

		assertEquals(0, panel.onTouch(touch(0, 150, 130)));
		assertEquals(-1, panel.onTouch(touch(0, 50, 130)));
		assertEquals(List.of(done), clicks);
	}
}
