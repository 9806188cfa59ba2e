package com.game.tool.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.app.sprite.ListLayout;
import com.c.b.d.FileStorage;
import com.game.logic.model.data.StageData;
import com.game.play.data.info.MonsterInfo;
import com.game.play.data.info.SpawnPoint;
import com.game.play.data.info.SpawnWave;
import com.game.play.data.info.StageSpawns;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	private static final int[] MONSTER_IDS = {101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 151};

	private Activity activity;
	private ScreenController screen;
	/** The last panel or dialog the screen showed. */
	private Entity shown;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (int id : MONSTER_IDS)
			MonsterInfo.register(new MonsterInfo(id, 100, 500, 10, 50, 1, 5, 1, 2, 3, 4, 5, 6, 7, 8,
					9, 10, 11, 12, 13, 14, 1, 10));
		StageSpawns.clearAll();
		StageSettingsPanel.selectedLevel = 1;
	}

	@After
	public void tearDown() {
		MonsterInfo.clear();
		StageSpawns.clearAll();
	}

	private void openScreen() {
		screen = new ScreenController(activity) {
			@Override
			public void show(Entity panel) {
				shown = panel;
				super.show(panel);
			}
		};
	}

	/** A press at x, y given to the screen as the engine does. */
	private int press(int x, int y) {
		InputEvent e = new InputEvent();
		e.x = e.prevX = x;
		e.y = e.prevY = y;
		return screen.onTouch(e);
	}

	private int tap(Entity target) {
		Bounds b = target.getBounds();
		return press(b.x + b.width / 2, b.y + b.height / 2);
	}

	/** The screen's buttons, left to right: 스테이지 삭제, 웨이브 추가, 웨이브 삭제, 적 추가, 적 설정, 적 삭제. */
	private void pressButton(int column) {
		assertEquals(0, press(135 + column * 205, 720));
	}

	private ListLayout list(int id) {
		return (ListLayout) screen.getChild(id);
	}

	private byte[] readFile(String key) {
		byte[] data = new byte[FileStorage.getLength(key)];
		FileStorage.read(key, data, data.length);
		return data;
	}

	@Test
	public void newEnemyEntryEditedAndDoneSavesTheStageTable() {
		StageSpawns.register(new StageSpawns(null));
		openScreen();
		tap(list(2).getItem(0));
		pressButton(1);
		assertEquals(1, list(3).getItemCount());
		tap(list(3).getItem(0));
		pressButton(3);

		StageSettingsPanel panel = (StageSettingsPanel) shown;
		press(790, 240);  // 적 선택 >  : 102
		press(790, 240);  //            : 103
		press(790, 390);  // 적 숫자 >  : 2
		press(790, 540);  // 적 레벨 >  : 2
		assertEquals(0, press(1130, 80));  // 완료

		assertFalse(panel.isVisible());
		assertEquals(1, list(4).getItemCount());
		SpawnPoint saved = StageSpawns.deserialize(readFile("StageData"))[0].getSpawns(0)[0];
		assertEquals(103, saved.unitId);
		assertEquals(2, saved.count);
		assertEquals(2, saved.level);
		assertEquals(2, StageSettingsPanel.selectedLevel);

		// 적 설정 opens the selected entry again.
		tap(list(4).getItem(0));
		pressButton(4);
		assertSame(StageSpawns.getAt(0).getWave(0).getUnit(0), ((StageSettingsPanel) shown).stageData);
	}

	@Test
	public void deleteConfirmedWithOkRemovesTheEntryThenTheWave() {
		StageSpawns.register(new StageSpawns(new SpawnWave[] {
				new SpawnWave(new SpawnPoint[] {new StageData(101, 1, 1), new StageData(102, 3, 4)}),
				new SpawnWave(null)}));
		openScreen();
		tap(list(2).getItem(0));
		tap(list(3).getItem(0));
		tap(list(4).getItem(0));

		pressButton(5);
		screen.draw(new Canvas());
		assertEquals(0, tap(shown.getChild(0)));  // OK
		SpawnWave wave = StageSpawns.getAt(0).getWave(0);
		assertEquals(1, wave.getItemCount());
		assertEquals(102, wave.getUnit(0).unitId);
		assertEquals(1, list(4).getItemCount());
		assertFalse(shown.isVisible());

		pressButton(2);
		screen.draw(new Canvas());
		assertEquals(0, tap(shown.getChild(0)));
		assertEquals(1, StageSpawns.getAt(0).getWaveCount());
		assertEquals(1, list(3).getItemCount());
		assertEquals(0, list(4).getItemCount());
	}

	@Test
	public void monsterStatEditorDoneWritesEnemyDataThatReadsBack() {
		openScreen();
		EnemyEditPanel panel = new EnemyEditPanel(activity, MonsterInfo.findById(103), 0, 0, 1280, 800);
		screen.show(panel);

		// 공격력 최소값: the label opens the input dialog on the main looper.
		assertEquals(0, tap(panel.getChild(1).getChild(1)));
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
		input.setText("25");
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		StatRowPanel attack = (StatRowPanel) panel.getChild(1);
		assertEquals(25f, attack.getMinValue(), 0f);

		press(990, 760);  // 레벨 >  : 2
		assertEquals(25f + 25f / 9, attack.currentValue(), 1e-4f);
		assertEquals(0, press(1130, 80));  // 완료

		assertFalse(panel.isVisible());
		MonsterInfo saved = null;
		for (MonsterInfo m : MonsterInfo.deserialize(readFile("EnemyData")))
			if (m.monsterId == 103)
				saved = m;
		assertEquals(25f, saved.atkMin, 0f);
		assertEquals(50f, saved.atkMax, 0f);
		assertEquals(2, saved.level);
		assertEquals(10, saved.maxLevels);
	}
}
