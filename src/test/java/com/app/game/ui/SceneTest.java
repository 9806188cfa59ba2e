/*
 * Tears down and reloads the static model and sprite tables before each test, so every test starts
 * from freshly loaded ModelLoader and SpriteBank arrays. The tests then read those tables
 * directly, draw a WeaponModel inside a plain Entity page, and build LevelScene objects per stage,
 * all through one shared Canvas whose flags are checked after drawing.
 */
package com.app.game.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.app.graphics.Canvas;
import com.app.sprite.Entity;
import com.game.engine.MeshObject;
import com.game.graphics.Model;
import com.game.model.ModelLoader;
import com.game.model.SpriteBank;
import com.game.resource.ResourceLoader;

/**
 * The 3D models read at start-up from the G3d archives, a turning weapon in a menu and the stage
 * scenes.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
	/**
	 * Shared by every test; drawing leaves state on it, such as depthTest and colorRed, that the
	 * assertions read back.
	 */
	private final Canvas canvas = new Canvas();

	@Before
	public void setUp() {
		// As MainGame.onRelease, then onInit and onSurfaceCreated.
		ModelLoader.unloadAll();
		SpriteBank.unloadAll();
		ResourceLoader.init(RuntimeEnvironment.getApplication());
		SpriteBank.loadAll();
		ModelLoader.loadAll();
		GameState.setup();
		ShaderIds.reload();
		// Matches the 1280 by 800 page entity used in the weapon test.
		canvas.height = 800;
	}

	/**
	 * Checks chosen table entries, then that unloading and reloading gives new Model objects with
	 * the same setup.
	 */
	@Test
	public void modelsLoadAtStartAndAgainAfterRelease() {
		for (Model m : ModelLoader.characterModels[0])
			assertFalse(m.findNode("bone_camera", false).visible);
		assertNotNull(ModelLoader.weaponModels[21].findNode("Thompson", false));
		// The zombie table has gaps: slot 10 stays null while slot 25 is filled.
		assertNull(ModelLoader.zombieModels[0][10]);
		assertNotNull(ModelLoader.zombieModels[0][25]);
		assertEquals(15, ModelLoader.bossModels[0][17].meshes.length);

		Model stage = ModelLoader.stageModels[0];
		// A Model held across the unload loses its meshes too, so old references cannot be drawn.
		ModelLoader.unloadAll();
		assertNull(ModelLoader.stageModels);
		assertNull(stage.meshes);
		ModelLoader.loadAll();
		// Reloading builds new instances instead of reusing the released ones, and the camera bone
		// is hidden again.
		assertNotSame(stage, ModelLoader.stageModels[0]);
		assertFalse(ModelLoader.characterModels[0][2].findNode("bone_camera", false).visible);
		assertEquals("wall", ModelLoader.stageModels[0].meshes[0].name);
	}

	@Test
	public void weaponStaysStillThenTurnsEachFrame() {
		Entity page = new Entity(0, 0, 1280, 800);
		WeaponModel weapon = new WeaponModel(2, 100, 100, 200, 140);
		page.addChild(weapon);
		// Weapon 2 is drawn from the m16 node of weaponModels[0], textured with the first weapon
		// sprite.
		MeshObject m16 = ModelLoader.weaponModels[0].findNode("m16", false);
		assertSame(SpriteBank.weaponSprites[0][0], m16.texture);

		// Before resume(), update does not move the model: the world matrix is the same after a
		// second frame, the texture has been uploaded, and depth testing is off again after the
		// draw.
		page.draw(canvas);
		float[] still = m16.world.clone();
		page.update();
		page.draw(canvas);
		assertArrayEquals(still, m16.world, 0f);
		assertTrue(m16.texture.textureId != -1);
		assertFalse(canvas.depthTest);

		// From here every update and draw pair changes the world matrix.
		weapon.resume();
		float[] last = still;
		for (int i = 0; i < 3; i++) {
			page.update();
			page.draw(canvas);
			assertFalse(Arrays.equals(last, m16.world));
			last = m16.world.clone();
		}
		// Two degrees a frame about the vertical axis: 90 + 3 * 2.
		float turned = (float) Math.toDegrees(Math.atan2(m16.world[8], m16.world[0]));
		assertEquals(96f, turned, 0.01f);

		// Switching to weapon 6 moves drawing to the AK-47 node of weaponModels[7]; the first
		// frame applies the switch, the second shows it still turning.
		weapon.setWeapon(6);
		MeshObject ak = ModelLoader.weaponModels[7].findNode("AK-47", false);
		page.update();
		page.draw(canvas);
		float[] a = ak.world.clone();
		page.update();
		page.draw(canvas);
		assertFalse(Arrays.equals(a, ak.world));
	}

	@Test
	public void stagesBuildAndUpdate() {
		String[] order = null;
		// Building the same stage twice must give the same mesh order, so building does not
		// reshuffle the shared model.
		for (int build = 0; build < 2; build++) {
			LevelScene scene = new LevelScene(1, 0);
			String[] names = names(ModelLoader.stageModels[0].meshes);
			if (order != null)
				assertArrayEquals(order, names);
			order = names;
			scene.dispose();
		}
		int house = Arrays.asList(order).indexOf("house");
		assertArrayEquals(new String[] { "house", "floor02", "floor", "sky", "tree", "roof03", "roof02", "windows" },
				Arrays.copyOfRange(order, house, house + 8));

		for (int stage = 0; stage < 4; stage++) {
			LevelScene scene = new LevelScene(1, stage);
			scene.update();
			scene.draw(canvas);
			for (MeshObject m : ModelLoader.stageModels[stage].meshes) {
				// A mesh gets the lightmapped shader only when it has both a texture and a
				// lightmap, otherwise the basic one; either way it points back to the scene that
				// owns it.
				int shader = m.texture != null && m.lightmap != null ? ShaderIds.lightmapped : ShaderIds.basic;
				assertEquals(m.name, shader, m.shaderId);
				assertSame(scene, m.renderable);
			}
			// After a stage draw the canvas red channel is back at full.
			assertEquals(1f, canvas.colorRed, 0f);
			scene.dispose();
		}
		MeshObject house0 = ModelLoader.stageModels[0].findNode("house", false);
		assertSame(SpriteBank.stageSprites[0][20], house0.texture);
		assertEquals(ShaderIds.lightmapped, house0.shaderId);
		// The sky mesh is flagged as background, and in stage 2 palm_leaf comes straight after it.
		assertTrue(ModelLoader.stageModels[1].findNode("sky", false).background);
		assertSame(SpriteBank.stageSprites[2][17], ModelLoader.stageModels[2].findNode("palm_leaf", false).texture);
		String[] stage2 = names(ModelLoader.stageModels[2].meshes);
		assertEquals("palm_leaf", stage2[Arrays.asList(stage2).indexOf("sky") + 1]);
	}

	/**
	 * Copies mesh names in array order so whole orders can be compared.
	 */
	private static String[] names(MeshObject[] meshes) {
		String[] s = new String[meshes.length];
		for (int i = 0; i < s.length; i++)
			s[i] = meshes[i].name;
		return s;
	}
}
