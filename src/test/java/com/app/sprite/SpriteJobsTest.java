/*
 * Two separate checks. A ListLayout of three rows is tapped at the middle row and that row
 * removed, to follow where the selection and its highlight go. An InputDialog shown on a fresh
 * activity takes appended text through its static input field, refuses a character past the byte
 * limit, and hands the text back once when IME_ACTION_DONE is sent.
 */
package com.app.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.evvolia.bloodyisland.GameHost;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The editor's list, whose selection follows a removed row, and its text input with a byte limit. */
@RunWith(RobolectricTestRunner.class)
public class SpriteJobsTest {

	@Test
	public void removedRowPassesTheSelectionAndItsHighlightToTheNext() {
		Entity screen = new Entity(0, 0, 800, 480);
		ListLayout list = new ListLayout(10, 20, 200, 150, 50);
		screen.addChild(list);
		TextLabel[] rows = new TextLabel[3];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new TextLabel(0, 0, 200, 50, "row " + i, 36, 0, 20);
			list.addItem(rows[i]);
		}
		Bounds b = rows[1].getBounds();
		// Tapping the centre of row 1 makes it the selection.
		GameHost.tap(screen, b.x + b.width / 2, b.y + b.height / 2);

		// Row 1 is detached and row 2 moves up to index 1; the selection index stays 1, so it now
		// names row 2, which takes the full highlight while row 0 stays unlit.
		list.removeItem(list.getSelected());
		assertEquals(1, list.getSelected());
		assertSame(rows[2], list.getItem(1));
		assertNull(rows[1].getParent());
		assertEquals(255, rows[2].highlightAlpha);
		assertEquals(0, rows[0].highlightAlpha);
	}

	@Test
	public void inputDialogHandsBackTypedTextWithinItsByteLimit() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> entered = new ArrayList<>();
		// Each submitted text is collected in entered; the field starts with one syllable and a
		// byte limit of 5.
		InputDialog.show("갯수를 입력하세요", activity, entered::add, "가", 5);
		// Lets the main looper show the dialog before it is looked up.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		// Two syllables at two bytes each plus a one-byte space make exactly 5, so this append is
		// kept.
		InputDialog.input.append("나 ");
		assertEquals("가나 ", InputDialog.input.getText().toString());
		// EUC-KR: a Hangul syllable takes two bytes, so a third one passes the limit of 5.
		InputDialog.input.append("다");
		assertEquals("가나 ", InputDialog.input.getText().toString());

		EditText input = InputDialog.input;
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The handed-back text has lost its trailing space, and the dialog closes.
		assertEquals(List.of("가나"), entered);
		assertFalse(dialog.isShowing());
		// The key's up event delivers the action again after the dismiss; nothing more happens.
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(List.of("가나"), entered);
	}
}
