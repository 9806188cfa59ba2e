package com.game.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.app.graphics.Frame;
import com.engine.play.model.data.StageTables;
import com.engine.play.model.data.extra.AuxTables;
import com.engine.play.res.ResourceCache;
import com.engine.play.res.SoundContainer;
import com.game.logic.data.user.weapon.WeaponTables;
import com.game.menu.image.GlobalImageMenu;
import com.game.play.data.info.MonsterInfo;
import com.game.play.data.info.PlayerInfo;
import com.game.play.data.info.StageSpawns;
import com.game.play.data.info.WeaponInfo;
import com.game.resource.ResourceLoader;

/**
 * Start-up resources as MainGame and LoadingWindow drive them: sprite and menu frames from their
 * .bar sheets, sounds, stat and stage tables; context loss and release; the weapon table.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

	/** MainGame.onInit, the parts of this area, in its order. */
	private void onInit() {
		ResourceCache.init(activity);
		SpriteBank.loadAll();
		SoundContainer.prepare();
		SoundContainer.loadAll();
		WeaponTables.loadAll();
		StageTables.loadAll();
		AuxTables.load();
	}

	/** LoadingWindow in mode 2: step 1, then one group a frame. */
	private static void loadingWindow() {
		GlobalImageMenu.resetAll();
		SpriteBank.releaseAll();
		for (int n = 0; n < GlobalImageMenu.getGroupCount(); n++)
			GlobalImageMenu.loadGroup(n);
	}

	/** Every frame of the static Frame arrays of a registry, by field name. */
	private static List<Frame> frames(Class<?> c, String only) throws Exception {
		List<Frame> list = new ArrayList<>();
		for (Field f : c.getFields())
			if (only == null || f.getName().equals(only))
				add(list, f.get(null));
		return list;
	}

	private static void add(List<Frame> list, Object o) {
		if (o instanceof Frame)
			list.add((Frame) o);
		else if (o instanceof Object[])
			for (Object e : (Object[]) o)
				add(list, e);
	}

	@Test
	public void startUpLoadsEverythingAndContextLossAndReleaseGiveItBack() throws Exception {
		onInit();
		loadingWindow();
		List<Frame> menu = frames(GlobalImageMenu.class, null);
		menu.removeAll(frames(GlobalImageMenu.class, "titleImages"));
		for (Frame f : menu)
			assertTrue(f.file + " " + f.id, f.textureId >= 0 && f.width > 0);
		assertEquals(378f, GlobalImageMenu.loadingImages[0].width, 0f);
		assertEquals(89f, GlobalImageMenu.loadingImages[0].height, 0f);
		assertEquals(-1, GlobalImageMenu.titleImages[0].textureId);
		GlobalImageMenu.loadTitle();
		assertEquals(512f, GlobalImageMenu.titleImages[0].width, 0f);

		// sprite frames load when drawn; each has its entry in its sheet
		List<Frame> sprites = frames(SpriteBank.class, null);
		assertEquals(452, sprites.size()); // one per id of the 62 tables
		for (Frame f : sprites) {
			f.load();
			assertEquals(f.file + " " + f.id, 32f, f.width, 0f);
		}
		assertTrue(SpriteBank.stageSprites[0][15].flipEnabled);
		assertEquals(16, SoundContainer.player.getCount());
		assertEquals(20, WeaponInfo.count());
		assertEquals(12, MonsterInfo.count());
		assertEquals(3, StageSpawns.getAt(0).getWaveCount());
		assertEquals(1, PlayerInfo.count());

		// MainGame.onContextLost, then the next loading screen
		Frame[] mainMenu = GlobalImageMenu.mainMenuImages;
		ResourceCache.resetAll();
		SpriteBank.releaseAll();
		assertEquals(-1, mainMenu[0].textureId);
		assertEquals(-1, SpriteBank.weaponSprites[0][0].textureId);
		loadingWindow();
		assertTrue(GlobalImageMenu.mainMenuImages[0].textureId >= 0);

		// MainGame.onRelease
		ResourceCache.releaseAll();
		SpriteBank.unloadAll();
		SoundContainer.release();
		WeaponTables.releaseAll();
		StageTables.releaseAll();
		AuxTables.release();
		assertEquals(-1, mainMenu[0].textureId);
		GlobalImageMenu.loadGroup(1);
		assertEquals(-1, mainMenu[0].textureId);
		assertNull(SpriteBank.charaSprites);
		assertEquals(0, WeaponInfo.count() + MonsterInfo.count() + StageSpawns.count() + PlayerInfo.count());

		// a new activity starts the game again
		onInit();
		loadingWindow();
		assertNotSame(mainMenu, GlobalImageMenu.mainMenuImages);
		assertTrue(GlobalImageMenu.mainMenuImages[0].textureId >= 0);
		assertEquals(3, SpriteBank.charaSprites.length);
		assertEquals(16, SoundContainer.player.getCount());
		assertEquals(20, WeaponInfo.count());
		assertEquals(4, StageSpawns.count());
	}

	@Test
	public void weaponTableIsReadFromItsAsset() {
		ResourceLoader.init(activity);
		WeaponTables.loadAll();
		// M134: 200 rounds at every level; the AT4 hits harder than the Colt
		assertEquals(200f, WeaponTables.getStatOffset(5, 1), 0f);
		assertEquals(200f, WeaponTables.getStatOffset(5, 10), 0f);
		assertTrue(WeaponTables.getStatValue(4, 1) > 5 * WeaponTables.getStatValue(1, 1));
		assertTrue(WeaponTables.getStatValue(2, 10) > WeaponTables.getStatValue(2, 1));
		assertEquals("KSG-15", WeaponTables.getWeaponName(20));
		assertEquals("KSG15 ( 샷건 )", WeaponInfo.findById(20).getName());
	}
}
