package com.game.tool.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.c.b.d.FileStorage;
import com.engine.core.GameEngine;
import com.evvolia.bloodyisland.GameHost;
import com.game.play.data.info.MonsterInfo;
import com.game.play.data.info.SpawnPoint;
import com.game.play.data.info.SpawnWave;
import com.game.play.data.info.StageSpawns;
import com.game.play.data.info.WeaponInfo;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The editor from its start, EditorActivity, on the tables in the assets, driven by taps on its view. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	private ActivityController<EditorActivity> controller;
	private GameEngine game;

	@Before
	public void setUp() throws Exception {
		StageSettingsPanel.selectedLevel = 1;
		controller = Robolectric.buildActivity(EditorActivity.class).setup();
		game = GameHost.surface(controller.get());
		GameHost.frames(game, 1);
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	/** A tap at x, y of the 1280x800 layout on the editor's view, then a frame and the main thread's messages. */
	private void tap(int x, int y) {
		GameHost.tapView(game, x, y);
		GameHost.frames(game, 1);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
	}

	/** Types text into the number dialog shown and presses the keyboard's done key. */
	private void type(String text) {
		EditText input = (EditText) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
		input.setText(text);
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	private byte[] readFile(String key) {
		byte[] data = new byte[FileStorage.getLength(key)];
		FileStorage.read(key, data, data.length);
		return data;
	}

	@Test
	public void addedWaveAndEnemyWithItsLevelDoneWritesTheStageTable() {
		tap(190, 70);    // 스테이지1
		tap(340, 720);   // 웨이브 추가: 웨이브4
		tap(530, 250);   // 웨이브4
		tap(750, 720);   // 적 추가
		tap(790, 240);   // 적 선택 >  : 102
		tap(790, 540);   // 적 레벨 >  : 2
		tap(1130, 80);   // 완료

		StageSpawns saved = StageSpawns.deserialize(readFile("StageData"))[0];
		assertEquals(4, saved.getWaveCount());
		SpawnPoint unit = saved.getSpawns(3)[0];
		assertEquals(102, unit.unitId);
		assertEquals(1, unit.count);
		assertEquals(2, unit.level);

		// 적 설정 opens an entry loaded from the tables.
		tap(530, 70);    // 웨이브1
		tap(980, 70);    // 적1: 101 x3 레벨 1
		tap(955, 720);   // 적 설정
		tap(790, 390);   // 적 숫자 >  : 4
		tap(790, 540);   // 적 레벨 >  : 2
		tap(1130, 80);   // 완료
		unit = StageSpawns.deserialize(readFile("StageData"))[0].getSpawns(0)[0];
		assertEquals(4, unit.count);
		assertEquals(2, unit.level);
	}

	@Test
	public void deleteConfirmedWithOkRemovesTheEntryThenTheWave() {
		tap(190, 70);    // 스테이지1
		tap(530, 70);    // 웨이브1
		tap(980, 70);    // 적1
		tap(1160, 720);  // 적 삭제
		tap(980, 130);   // 적2, under the dialog: not picked
		tap(560, 400);   // OK
		SpawnWave wave = StageSpawns.getAt(0).getWave(0);
		assertEquals(1, wave.getItemCount());
		assertEquals(102, wave.getUnit(0).unitId);

		tap(545, 720);   // 웨이브 삭제
		tap(560, 400);   // OK
		assertEquals(2, StageSpawns.getAt(0).getWaveCount());
	}

	@Test
	public void weaponStatChangedAndDoneWritesTheWeaponTable() {
		tap(1150, 620);  // 스탯 편집: the first weapon
		tap(200, 175);   // 공격력 최소값
		type("25");
		tap(1130, 80);   // 완료

		WeaponInfo saved = WeaponInfo.deserialize(readFile("WeaponData"))[0];
		assertEquals(WeaponInfo.getAt(0).weaponId, saved.weaponId);
		assertEquals(25f, saved.damageMin, 0f);
	}

	@Test
	public void monsterStatAndLevelChangedAndDoneWritesTheMonsterTable() {
		tap(300, 620);   // <  : the last monster, 151
		tap(1150, 620);  // 스탯 편집
		tap(200, 175);   // 공격력 최소값
		type("40");
		tap(990, 760);   // 레벨 >  : 2
		tap(1130, 80);   // 완료

		MonsterInfo saved = null;
		for (MonsterInfo m : MonsterInfo.deserialize(readFile("EnemyData")))
			if (m.monsterId == 151)
				saved = m;
		assertEquals(40f, saved.atkMin, 0f);
		assertEquals(2, saved.level);
	}
}
