/*
 * Builds every 3D model the game uses from named .bar resources and keeps them in shared static
 * arrays, grouped as character sets, weapons, stages, zombie kinds, costumes, a boss, objects,
 * effects and test models. loadAll fills all arrays once, guarded by the loaded flag. unloadAll
 * disposes the models and nulls the arrays, so a later loadAll rebuilds them. releaseAll passes
 * each array to Model's release helpers but keeps both the arrays and the flag. The group methods
 * call reload on models that are already built and then rewire their nodes, for example by
 * attaching collision nodes to skeleton bones; they index arrays whose layout loadAll fixes, and
 * they return at once while nothing is loaded, so loadAll must run before any of them.
 */
package com.game.model;

import com.game.graphics.Model;
import com.game.resource.data.Ak47Data;
import com.game.resource.data.At4Data;
import com.game.resource.data.BatData;
import com.game.resource.data.Boss1Data;
import com.game.resource.data.Colt1911Data;
import com.game.resource.data.CommonCharaData;
import com.game.resource.data.CostumeData;
import com.game.resource.data.DogData;
import com.game.resource.data.EffectData;
import com.game.resource.data.EyeData;
import com.game.resource.data.FamasData;
import com.game.resource.data.FemaleZombie1Data;
import com.game.resource.data.FemaleZombie2Data;
import com.game.resource.data.G36Data;
import com.game.resource.data.Glock18Data;
import com.game.resource.data.K2Data;
import com.game.resource.data.Ksg15Data;
import com.game.resource.data.M16Data;
import com.game.resource.data.M1887Data;
import com.game.resource.data.M4SuperData;
import com.game.resource.data.MaleZombie1Data;
import com.game.resource.data.MaleZombie2Data;
import com.game.resource.data.MaleZombie3Data;
import com.game.resource.data.MaleZombie4Data;
import com.game.resource.data.MaleZombie5Data;
import com.game.resource.data.MinigunData;
import com.game.resource.data.Mp5Data;
import com.game.resource.data.ObjectData;
import com.game.resource.data.P90Data;
import com.game.resource.data.Remington870Data;
import com.game.resource.data.RevolverData;
import com.game.resource.data.Spas12Data;
import com.game.resource.data.StageData;
import com.game.resource.data.SummonerZombieData;
import com.game.resource.data.TestData;
import com.game.resource.data.ThompsonData;
import com.game.resource.data.Ump45Data;
import com.game.resource.data.UziData;
import com.game.resource.data.WeaponData;

/**
 * Every member is static, so the arrays act as one model cache that the whole program shares
 * without creating an instance.
 */
public class ModelLoader
{
	/**
	 * Indexed [row][slot]. Row 0 holds the common character models from CommonCharaData, and rows
	 * 1 to 20 each hold one weapon-specific set. loadAll allocates [21][3], so a row has at most 3
	 * models.
	 */
	public static Model[][] characterModels;
	/**
	 * 22 weapon models, with slot i built from WeaponData.ids[i]; releaseCharacterGroup reloads
	 * one or two of these together with a character row.
	 */
	public static Model[] weaponModels;
	/**
	 * Four stage models in StageData order. setupStage takes an index into this array, and only
	 * index 0 gets extra node links.
	 */
	public static Model[] stageModels;
	/**
	 * Row r holds one zombie kind with up to 32 slots, and setupZombieCollision selects row idx -
	 * 101, so idx 101 is row 0 and idx 111 is row 10. Slots that have no model stay null, and
	 * setupZombieCollision skips them.
	 */
	public static Model[][] zombieModels;
	/**
	 * Two costume models, which setupZombieCollision reloads after whichever zombie row it
	 * handled.
	 */
	public static Model[] costumeModels;
	/**
	 * One boss row of 18 slots, prepared by setupBossCollision when called with idx 151.
	 */
	public static Model[][] bossModels;
	/**
	 * Eight object models; slot 0 also carries the bullet_effect02 node that setupObjectEffects
	 * adjusts.
	 */
	public static Model[] objectModels;
	/**
	 * A single effect model, reloaded by releaseEffects.
	 */
	public static Model[] effectModels;
	/**
	 * Two test models. They are built, released and disposed with the rest, but no setup or reload
	 * method in this class touches them.
	 */
	public static Model[] testModels;
	/**
	 * True from loadAll until the next unloadAll. loadAll returns early while it is true;
	 * releaseAll and all the setup and reload methods return early while it is false. loadModels
	 * ignores it.
	 */
	private static boolean loaded = false;

	/**
	 * Builds every model in a fixed order and stores it in the static arrays. To force a rebuild,
	 * a caller must call unloadAll first, because a second call returns without doing anything.
	 */
	public static void loadAll()
	{
		// Guard against double loading: without it a second call would allocate new arrays and
		// drop the earlier models without disposing them.
		if (loaded)
		{
			return;
		}
		
		// Requests a collection before the new arrays are allocated, so memory held by models that
		// an earlier unloadAll nulled can be reclaimed first.
		System.gc();
		// The flag is set before any model is constructed, so a repeated call that arrives while
		// construction is still running also returns early.
		loaded = true;
		// These sizes fix the layout that every other method indexes. A data table with more ids
		// than its row has slots would throw ArrayIndexOutOfBoundsException in the loops below,
		// for example more than 3 ids for a character row or more than 32 for a zombie row.
		characterModels = new Model[21][3];
		weaponModels = new Model[22];
		stageModels = new Model[4];
		zombieModels = new Model[11][32];
		costumeModels = new Model[2];
		bossModels = new Model[1][18];
		objectModels = new Model[8];
		effectModels = new Model[1];
		testModels = new Model[2];
		// Row 0 is the common character set; the count comes from CommonCharaData.ids itself, so
		// that table must hold 3 ids or fewer.
		loadModels(characterModels[0], "G3d_Chara_Common.bar", CommonCharaData.ids, CommonCharaData.ids.length);
		// Each common model has its bone_camera node hidden straight after loading.
		// releaseCharacterGroup repeats this after every reload of row 0, so the row ends up in
		// the same state both ways.
		for (int i = 0; i < CommonCharaData.ids.length; i++)
		{
			characterModels[0][i].findNode("bone_camera", false).hide();
		}
		// Rows 1 to 20 follow the order of these calls, from M16 at row 1 to Thompson at row 20.
		// releaseCharacterGroup depends on this exact order, and its idx values often differ from
		// the row: idx 1 reloads row 2 (Colt1911) and idx 2 reloads row 1 (M16).
		loadModels(characterModels[1], "G3d_Chara_M16.bar", M16Data.ids, M16Data.ids.length);
		loadModels(characterModels[2], "G3d_Chara_Colt1911.bar", Colt1911Data.ids, Colt1911Data.ids.length);
		loadModels(characterModels[3], "G3d_Chara_Remington870.bar", Remington870Data.ids, Remington870Data.ids.length);
		loadModels(characterModels[4], "G3d_Chara_At4.bar", At4Data.ids, At4Data.ids.length);
		loadModels(characterModels[5], "G3d_Chara_Minigun.bar", MinigunData.ids, MinigunData.ids.length);
		loadModels(characterModels[6], "G3d_Chara_Ak47.bar", Ak47Data.ids, Ak47Data.ids.length);
		loadModels(characterModels[7], "G3d_Chara_M4super.bar", M4SuperData.ids, M4SuperData.ids.length);
		loadModels(characterModels[8], "G3d_Chara_P90.bar", P90Data.ids, P90Data.ids.length);
		loadModels(characterModels[9], "G3d_Chara_Revolver.bar", RevolverData.ids, RevolverData.ids.length);
		loadModels(characterModels[10], "G3d_Chara_Uzi.bar", UziData.ids, UziData.ids.length);
		loadModels(characterModels[11], "G3d_Chara_UMP45.bar", Ump45Data.ids, Ump45Data.ids.length);
		loadModels(characterModels[12], "G3d_Chara_Famas.bar", FamasData.ids, FamasData.ids.length);
		loadModels(characterModels[13], "G3d_Chara_G36.bar", G36Data.ids, G36Data.ids.length);
		loadModels(characterModels[14], "G3d_Chara_Glock18.bar", Glock18Data.ids, Glock18Data.ids.length);
		loadModels(characterModels[15], "G3d_Chara_MP5.bar", Mp5Data.ids, Mp5Data.ids.length);
		loadModels(characterModels[16], "G3d_Chara_K2.bar", K2Data.ids, K2Data.ids.length);
		loadModels(characterModels[17], "G3d_Chara_KSG15.bar", Ksg15Data.ids, Ksg15Data.ids.length);
		loadModels(characterModels[18], "G3d_Chara_M1887.bar", M1887Data.ids, M1887Data.ids.length);
		loadModels(characterModels[19], "G3d_Chara_SPAS12.bar", Spas12Data.ids, Spas12Data.ids.length);
		loadModels(characterModels[20], "G3d_Chara_Thompson.bar", ThompsonData.ids, ThompsonData.ids.length);
		// The bound is the array length, not the data length, so WeaponData.ids needs at least 22
		// entries. i and j always move together, so slot i uses id i.
		for (int i = 0, j = 0; i < weaponModels.length; i++, j++)
		{
			weaponModels[i] = new Model("G3d_Weapon.bar", WeaponData.ids[j]);
		}
		// Same pattern as the weapons: four slots filled from StageData.ids[0] to
		// StageData.ids[3].
		for (int i = 0, j = 0; i < stageModels.length; i++, j++)
		{
			stageModels[i] = new Model("G3d_Stage.bar", StageData.ids[j]);
		}
		// Some slots have no model; their data entry is skipped but still consumed.
		for (int i = 0, j = 0; i < MaleZombie1Data.ids.length; i++)
		{
			// j advances in both branches, so it always equals i, and a built slot i reads
			// MaleZombie1Data.ids[i]. The listed cases only leave their slot null. Example: at i =
			// 10 nothing is built and j becomes 11; at i = 11 j becomes 12; i = 12 then builds
			// from ids[12].
			switch (i)
			{
				case 10:
				case 11:
				case 16:
				case 17:
				case 21:
				case 22:
				case 26:
					j++;
					break;
				default:
					// Slots that are not listed above, such as 0 to 9, 12 to 15 and 18 to 20, get
					// a model. Slots 10, 11, 16, 17, 21, 22 and 26 of row 0 remain null.
					zombieModels[0][i] = new Model("G3d_Zombie_Male1.bar", MaleZombie1Data.ids[j]);
					j++;
			}
		}

		for (int i = 0, j = 0; i < FemaleZombie1Data.ids.length; i++)
		{
			// Same scheme as the first male kind with a shorter skip list: slots 10, 11, 16, 17
			// and 24 of row 1 stay null while j keeps pace with i.
			switch (i)
			{
				case 10:
				case 11:
				case 16:
				case 17:
				case 24:
					j++;
					break;
				default:
					zombieModels[1][i] = new Model("G3d_Zombie_Female1.bar", FemaleZombie1Data.ids[j]);
					j++;
			}
		}

		// Rows 2 and 6 to 10 fill every slot up to the length of their own data table, which must
		// not exceed the 32 slots of a row.
		for (int i = 0, j = 0; i < MaleZombie2Data.ids.length; i++, j++)
		{
			zombieModels[2][i] = new Model("G3d_Zombie_Male2.bar", MaleZombie2Data.ids[j]);
		}

		// The eye, bat and dog rows use fixed counts of 2, 4 and 4 instead of their table lengths,
		// so those tables need at least that many ids. setupZombieCollision loops over the same
		// fixed counts for rows 3, 4 and 5.
		for (int i = 0, j = 0; i < 2; i++, j++)
		{
			zombieModels[3][i] = new Model("G3d_Eye.bar", EyeData.ids[j]);
		}

		for (int i = 0, j = 0; i < 4; i++, j++)
		{
			zombieModels[4][i] = new Model("G3d_Bat.bar", BatData.ids[j]);
		}

		for (int i = 0, j = 0; i < 4; i++, j++)
		{
			zombieModels[5][i] = new Model("G3d_Dog.bar", DogData.ids[j]);
		}

		for (int i = 0, j = 0; i < SummonerZombieData.ids.length; i++, j++)
		{
			zombieModels[6][i] = new Model("G3d_Zombie_Summoner.bar", SummonerZombieData.ids[j]);
		}

		for (int i = 0, j = 0; i < MaleZombie3Data.ids.length; i++, j++)
		{
			zombieModels[7][i] = new Model("G3d_Zombie_Male3.bar", MaleZombie3Data.ids[j]);
		}

		for (int i = 0, j = 0; i < FemaleZombie2Data.ids.length; i++, j++)
		{
			zombieModels[8][i] = new Model("G3d_Zombie_Female2.bar", FemaleZombie2Data.ids[j]);
		}

		for (int i = 0, j = 0; i < MaleZombie4Data.ids.length; i++, j++)
		{
			zombieModels[9][i] = new Model("G3d_Zombie_Male4.bar", MaleZombie4Data.ids[j]);
		}

		for (int i = 0, j = 0; i < MaleZombie5Data.ids.length; i++, j++)
		{
			zombieModels[10][i] = new Model("G3d_Zombie_Male5.bar", MaleZombie5Data.ids[j]);
		}

		// Costumes, objects, effects and test models size their loops by the array, so their data
		// tables must hold at least 2, 8, 1 and 2 ids.
		for (int i = 0, j = 0; i < costumeModels.length; i++, j++)
		{
			costumeModels[i] = new Model("G3d_Zombie_Costume.bar", CostumeData.ids[j]);
		}

		// The boss loop is bounded by a literal 18, which matches the row length allocated for
		// bossModels[0].
		for (int i = 0, j = 0; i < 18; i++, j++)
		{
			bossModels[0][i] = new Model("G3d_Boss1.bar", Boss1Data.ids[j]);
		}

		for (int i = 0, j = 0; i < objectModels.length; i++, j++)
		{
			objectModels[i] = new Model("G3d_Object.bar", ObjectData.ids[j]);
		}

		for (int i = 0, j = 0; i < effectModels.length; i++, j++)
		{
			effectModels[i] = new Model("G3d_Effect.bar", EffectData.ids[j]);
		}

		for (int i = 0, j = 0; i < testModels.length; i++, j++)
		{
			testModels[i] = new Model("G3d_Test.bar", TestData.ids[j]);
		}
	}

	/**
	 * Hands every array to Model.release, or to Model.releaseGrid for the three two-dimensional
	 * arrays. The arrays and the loaded flag stay in place, so the setup and reload methods below
	 * still find the same Model objects afterwards.
	 */
	public static void releaseAll()
	{
		// Returning here while nothing is loaded keeps the release helpers from being called with
		// the null arrays that unloadAll leaves behind.
		if (!loaded)
		{
			return;
		}
		Model.releaseGrid(characterModels);
		Model.release(weaponModels);
		Model.release(stageModels);
		Model.releaseGrid(zombieModels);
		Model.release(costumeModels);
		Model.releaseGrid(bossModels);
		Model.release(objectModels);
		Model.release(effectModels);
		Model.release(testModels);
		// The collection is requested after the release calls so that whatever they let go of can
		// be reclaimed.
		System.gc();
	}

	/**
	 * Disposes every model and then drops all array references. Unlike releaseAll, it also clears
	 * the loaded flag, so the next loadAll builds everything again.
	 */
	public static void unloadAll()
	{
		// Dispose runs only while loaded is true; at that point every array exists and each filled
		// slot holds a Model.
		if (loaded)
		{
			Model.disposeGrid(characterModels);
			Model.dispose(weaponModels);
			Model.dispose(stageModels);
			Model.disposeGrid(zombieModels);
			Model.dispose(costumeModels);
			Model.disposeGrid(bossModels);
			Model.dispose(objectModels);
			Model.dispose(effectModels);
			Model.dispose(testModels);
		}
		// These assignments run even when nothing was loaded, so a second call in a row skips the
		// dispose calls and only clears fields that are already null. With loaded false, every
		// group method returns early, so none of them reads the nulled arrays.
		loaded = false;
		characterModels = null;
		weaponModels = null;
		stageModels = null;
		zombieModels = null;
		costumeModels = null;
		bossModels = null;
		objectModels = null;
		effectModels = null;
		testModels = null;
		System.gc();
	}

	/**
	 * Reloads the common character row plus the row and weapon models of one chosen character set.
	 * idx is a selector, not a row number, and any idx outside 1 to 20 reloads only the common
	 * row.
	 */
	public static void releaseCharacterGroup(int idx)
	{
		// Without this guard, characterModels may be null after unloadAll and the loop below would
		// throw.
		if (!loaded)
		{
			return;
		}

		// Row 0 is reloaded on every call whatever idx is, and bone_camera is hidden again after
		// each reload to match the state loadAll left it in.
		for (int i = 0; i < characterModels[0].length; i++)
		{
			if (characterModels[0][i] != null)
			{
				characterModels[0][i].reload();
				characterModels[0][i].findNode("bone_camera", false).hide();
			}

		}
		// idx to row and weapon: 1 gives row 2 and weapon 1; 2 gives row 1 and weapon 0; 3 gives
		// row 3 and weapons 2 and 3; 4 gives row 4 and weapon 4; 5 gives row 5 and weapons 5 and
		// 6. Each case returns directly, so exactly one group beyond row 0 is reloaded.
		switch (idx)
		{
			case 1:
				for (int i = 0; i < characterModels[2].length; i++)
				{
					if (characterModels[2][i] != null)
					{
						characterModels[2][i].reload();
					}

				}
				if (weaponModels[1] != null)
				{
					weaponModels[1].reload();
				}

				return;
			case 2:
				for (int i = 0; i < characterModels[1].length; i++)
				{
					if (characterModels[1][i] != null)
					{
						characterModels[1][i].reload();
					}

				}
				if (weaponModels[0] != null)
				{
					weaponModels[0].reload();
				}

				return;
			case 3:
				for (int i = 0; i < characterModels[3].length; i++)
				{
					if (characterModels[3][i] != null)
					{
						characterModels[3][i].reload();
					}

				}
				if (weaponModels[2] != null)
				{
					weaponModels[2].reload();
				}

				if (weaponModels[3] != null)
				{
					weaponModels[3].reload();
				}

				return;
			case 4:
				for (int i = 0; i < characterModels[4].length; i++)
				{
					if (characterModels[4][i] != null)
					{
						characterModels[4][i].reload();
					}

				}
				if (weaponModels[4] != null)
				{
					weaponModels[4].reload();
				}

				return;
			case 5:
				for (int i = 0; i < characterModels[5].length; i++)
				{
					if (characterModels[5][i] != null)
					{
						characterModels[5][i].reload();
					}

				}
				if (weaponModels[5] != null)
				{
					weaponModels[5].reload();
				}

				if (weaponModels[6] != null)
				{
					weaponModels[6].reload();
				}

				return;
			// For idx 6 to 10 the row equals idx and the weapon slot is idx + 1; for example idx 8
			// reloads row 8 (P90) and weapon 9.
			case 6:
				int ak47Index = 0;
				while (ak47Index < characterModels[6].length)
				{
					if (characterModels[6][ak47Index] != null)
					{
						characterModels[6][ak47Index].reload();
					}

					ak47Index++;
				}

				if (weaponModels[7] != null)
				{
					weaponModels[7].reload();
				}

				return;
			case 7:
				int m4SuperIndex = 0;
				while (m4SuperIndex < characterModels[7].length)
				{
					if (characterModels[7][m4SuperIndex] != null)
					{
						characterModels[7][m4SuperIndex].reload();
					}

					m4SuperIndex++;
				}

				if (weaponModels[8] != null)
				{
					weaponModels[8].reload();
				}

				return;
			case 8:
				int p90Index = 0;
				while (p90Index < characterModels[8].length)
				{
					if (characterModels[8][p90Index] != null)
					{
						characterModels[8][p90Index].reload();
					}

					p90Index++;
				}

				if (weaponModels[9] != null)
				{
					weaponModels[9].reload();
				}

				return;
			case 9:
				int revolverIndex = 0;
				while (revolverIndex < characterModels[9].length)
				{
					if (characterModels[9][revolverIndex] != null)
					{
						characterModels[9][revolverIndex].reload();
					}

					revolverIndex++;
				}

				if (weaponModels[10] != null)
				{
					weaponModels[10].reload();
				}

				return;
			case 10:
				int uziIndex = 0;
				while (uziIndex < characterModels[10].length)
				{
					if (characterModels[10][uziIndex] != null)
					{
						characterModels[10][uziIndex].reload();
					}

					uziIndex++;
				}

				if (weaponModels[11] != null)
				{
					weaponModels[11].reload();
				}

				return;
			// From idx 11 the rows leave call order: 11 is row 20 with weapon 21, 12 is row 18
			// with weapon 19, 13 is row 12 with weapon 13, 14 is row 15 with weapon 16, and 15 is
			// row 13 with weapon 14.
			case 11:
				int thompsonIndex = 0;
				while (thompsonIndex < characterModels[20].length)
				{
					if (characterModels[20][thompsonIndex] != null)
					{
						characterModels[20][thompsonIndex].reload();
					}

					thompsonIndex++;
				}

				if (weaponModels[21] != null)
				{
					weaponModels[21].reload();
				}

				return;
			case 12:
				int m1887Index = 0;
				while (m1887Index < characterModels[18].length)
				{
					if (characterModels[18][m1887Index] != null)
					{
						characterModels[18][m1887Index].reload();
					}

					m1887Index++;
				}

				if (weaponModels[19] != null)
				{
					weaponModels[19].reload();
				}

				return;
			case 13:
				int famasIndex = 0;
				while (famasIndex < characterModels[12].length)
				{
					if (characterModels[12][famasIndex] != null)
					{
						characterModels[12][famasIndex].reload();
					}

					famasIndex++;
				}

				if (weaponModels[13] != null)
				{
					weaponModels[13].reload();
				}

				return;
			case 14:
				int mp5Index = 0;
				while (mp5Index < characterModels[15].length)
				{
					if (characterModels[15][mp5Index] != null)
					{
						characterModels[15][mp5Index].reload();
					}

					mp5Index++;
				}

				if (weaponModels[16] != null)
				{
					weaponModels[16].reload();
				}

				return;
			case 15:
				int g36Index = 0;
				while (g36Index < characterModels[13].length)
				{
					if (characterModels[13][g36Index] != null)
					{
						characterModels[13][g36Index].reload();
					}

					g36Index++;
				}

				if (weaponModels[14] != null)
				{
					weaponModels[14].reload();
				}

				return;
			// 16 is row 14 with weapon 15, 17 is row 19 with weapon 20, 18 is row 16 with weapon
			// 17, 19 is row 11 with weapon 12, and 20 is row 17 with weapon 18. From idx 6 upward
			// the weapon slot is always the row plus one.
			case 16:
				int glock18Index = 0;
				while (glock18Index < characterModels[14].length)
				{
					if (characterModels[14][glock18Index] != null)
					{
						characterModels[14][glock18Index].reload();
					}

					glock18Index++;
				}

				if (weaponModels[15] != null)
				{
					weaponModels[15].reload();
				}

				return;
			case 17:
				int spas12Index = 0;
				while (spas12Index < characterModels[19].length)
				{
					if (characterModels[19][spas12Index] != null)
					{
						characterModels[19][spas12Index].reload();
					}

					spas12Index++;
				}

				if (weaponModels[20] != null)
				{
					weaponModels[20].reload();
				}

				return;
			case 18:
				int k2Index = 0;
				while (k2Index < characterModels[16].length)
				{
					if (characterModels[16][k2Index] != null)
					{
						characterModels[16][k2Index].reload();
					}

					k2Index++;
				}

				if (weaponModels[17] != null)
				{
					weaponModels[17].reload();
				}

				return;
			case 19:
				int ump45Index = 0;
				while (ump45Index < characterModels[11].length)
				{
					if (characterModels[11][ump45Index] != null)
					{
						characterModels[11][ump45Index].reload();
					}

					ump45Index++;
				}

				if (weaponModels[12] != null)
				{
					weaponModels[12].reload();
				}

				return;
			case 20:
				int ksg15Index = 0;
				while (ksg15Index < characterModels[17].length)
				{
					if (characterModels[17][ksg15Index] != null)
					{
						characterModels[17][ksg15Index].reload();
					}

					ksg15Index++;
				}

				if (weaponModels[18] != null)
				{
					weaponModels[18].reload();
				}

				return;
		}

	}

	/**
	 * Reloads one stage model and, for stage 0 only, links four of its nodes to the house node.
	 * idx must be 0 to 3, because stageModels[idx] is read before the switch and any other value
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static void setupStage(int idx)
	{
		// Returns early before the array read, since stageModels is null after unloadAll.
		if (!loaded)
		{
			return;
		}
		
		if (stageModels[idx] != null)
		{
			stageModels[idx].reload();
		}

		// Only case 0 exists; stages 1 to 3 get the reload above and nothing else.
		switch (idx)
		{
			case 0:
				if (stageModels[0] != null)
				{
					// windows, roof02, roof03 and tree are each linked to house with the same
					// third argument 1. The links come after the reload, so they are made on the
					// reloaded model.
					stageModels[0].linkNodes("windows", "house", 1);
					stageModels[0].linkNodes("roof02", "house", 1);
					stageModels[0].linkNodes("roof03", "house", 1);
					stageModels[0].linkNodes("tree", "house", 1);
				}

				return;
		}

	}

	/**
	 * Reloads one zombie row, chosen as idx - 101, and attaches its collision nodes to skeleton
	 * bones. idx 101 to 111 cover rows 0 to 10; any other idx skips the switch but still reloads
	 * the costumes at the end.
	 */
	public static void setupZombieCollision(int idx)
	{
		if (!loaded)
		{
			return;
		}
		
		// i is declared once outside the switch, so every case and the costume loop after it share
		// one counter.
		int i;
		switch (idx)
		{
			// Humanoid pattern: fifteen collision nodes are attached to Bip01 bones. The head goes
			// to Head, the two upper-body halves to Spine1, body02 to Spine and body03 to Pelvis,
			// plus three segments per arm and two per leg. Then the four body nodes are linked to
			// collision_leg02_R.
			case 101:
				// The bound is the data table length, the same bound loadAll used for row 0, so
				// the null slots it left are exactly the ones skipped here.
				for (i = 0; i < MaleZombie1Data.ids.length; i++)
				{
					if (zombieModels[0][i] == null)
					{
						continue;
					}
					// reload runs before any attachTo, so the attachments are made on the reloaded
					// node tree.
					zombieModels[0][i].reload();
					zombieModels[0][i].findNode("collision_head", false).attachTo(zombieModels[0][i].findNode("Bip01 Head", false));
					zombieModels[0][i].findNode("collision_body01_L", false).attachTo(zombieModels[0][i].findNode("Bip01 Spine1", false));
					zombieModels[0][i].findNode("collision_body01_R", false).attachTo(zombieModels[0][i].findNode("Bip01 Spine1", false));
					zombieModels[0][i].findNode("collision_body02", false).attachTo(zombieModels[0][i].findNode("Bip01 Spine", false));
					zombieModels[0][i].findNode("collision_body03", false).attachTo(zombieModels[0][i].findNode("Bip01 Pelvis", false));
					zombieModels[0][i].findNode("collision_arm01_L", false).attachTo(zombieModels[0][i].findNode("Bip01 L UpperArm", false));
					zombieModels[0][i].findNode("collision_arm02_L", false).attachTo(zombieModels[0][i].findNode("Bip01 L Forearm", false));
					zombieModels[0][i].findNode("collision_arm03_L", false).attachTo(zombieModels[0][i].findNode("Bip01 L Hand", false));
					zombieModels[0][i].findNode("collision_arm01_R", false).attachTo(zombieModels[0][i].findNode("Bip01 R UpperArm", false));
					zombieModels[0][i].findNode("collision_arm02_R", false).attachTo(zombieModels[0][i].findNode("Bip01 R Forearm", false));
					zombieModels[0][i].findNode("collision_arm03_R", false).attachTo(zombieModels[0][i].findNode("Bip01 R Hand", false));
					zombieModels[0][i].findNode("collision_leg01_L", false).attachTo(zombieModels[0][i].findNode("Bip01 L Thigh", false));
					zombieModels[0][i].findNode("collision_leg02_L", false).attachTo(zombieModels[0][i].findNode("Bip01 L Calf", false));
					zombieModels[0][i].findNode("collision_leg01_R", false).attachTo(zombieModels[0][i].findNode("Bip01 R Thigh", false));
					zombieModels[0][i].findNode("collision_leg02_R", false).attachTo(zombieModels[0][i].findNode("Bip01 R Calf", false));
					zombieModels[0][i].linkNodes("collision_body01_L", "collision_leg02_R", 1);
					zombieModels[0][i].linkNodes("collision_body01_R", "collision_leg02_R", 1);
					zombieModels[0][i].linkNodes("collision_body02", "collision_leg02_R", 1);
					zombieModels[0][i].linkNodes("collision_body03", "collision_leg02_R", 1);
				}
				break;
			// The first female kind follows the same humanoid pattern, then also makes its
			// zombie_sairen node visible on every built slot.
			case 102:
				for (i = 0; i < FemaleZombie1Data.ids.length; i++)
				{
					if (zombieModels[1][i] == null)
					{
						continue;
					}
					zombieModels[1][i].reload();
					zombieModels[1][i].findNode("collision_head", false).attachTo(zombieModels[1][i].findNode("Bip01 Head", false));
					zombieModels[1][i].findNode("collision_body01_L", false).attachTo(zombieModels[1][i].findNode("Bip01 Spine1", false));
					zombieModels[1][i].findNode("collision_body01_R", false).attachTo(zombieModels[1][i].findNode("Bip01 Spine1", false));
					zombieModels[1][i].findNode("collision_body02", false).attachTo(zombieModels[1][i].findNode("Bip01 Spine", false));
					zombieModels[1][i].findNode("collision_body03", false).attachTo(zombieModels[1][i].findNode("Bip01 Pelvis", false));
					zombieModels[1][i].findNode("collision_arm01_L", false).attachTo(zombieModels[1][i].findNode("Bip01 L UpperArm", false));
					zombieModels[1][i].findNode("collision_arm02_L", false).attachTo(zombieModels[1][i].findNode("Bip01 L Forearm", false));
					zombieModels[1][i].findNode("collision_arm03_L", false).attachTo(zombieModels[1][i].findNode("Bip01 L Hand", false));
					zombieModels[1][i].findNode("collision_arm01_R", false).attachTo(zombieModels[1][i].findNode("Bip01 R UpperArm", false));
					zombieModels[1][i].findNode("collision_arm02_R", false).attachTo(zombieModels[1][i].findNode("Bip01 R Forearm", false));
					zombieModels[1][i].findNode("collision_arm03_R", false).attachTo(zombieModels[1][i].findNode("Bip01 R Hand", false));
					zombieModels[1][i].findNode("collision_leg01_L", false).attachTo(zombieModels[1][i].findNode("Bip01 L Thigh", false));
					zombieModels[1][i].findNode("collision_leg02_L", false).attachTo(zombieModels[1][i].findNode("Bip01 L Calf", false));
					zombieModels[1][i].findNode("collision_leg01_R", false).attachTo(zombieModels[1][i].findNode("Bip01 R Thigh", false));
					zombieModels[1][i].findNode("collision_leg02_R", false).attachTo(zombieModels[1][i].findNode("Bip01 R Calf", false));
					zombieModels[1][i].linkNodes("collision_body01_L", "collision_leg02_R", 1);
					zombieModels[1][i].linkNodes("collision_body01_R", "collision_leg02_R", 1);
					zombieModels[1][i].linkNodes("collision_body02", "collision_leg02_R", 1);
					zombieModels[1][i].linkNodes("collision_body03", "collision_leg02_R", 1);
					zombieModels[1][i].findNode("zombie_sairen", false).setVisible(true);
				}
				break;
			// Row 2 repeats the fifteen-attachment, four-link humanoid pattern of row 0, with no
			// slots skipped at load.
			case 103:
				for (i = 0; i < MaleZombie2Data.ids.length; i++)
				{
					if (zombieModels[2][i] == null)
					{
						continue;
					}
					zombieModels[2][i].reload();
					zombieModels[2][i].findNode("collision_head", false).attachTo(zombieModels[2][i].findNode("Bip01 Head", false));
					zombieModels[2][i].findNode("collision_body01_L", false).attachTo(zombieModels[2][i].findNode("Bip01 Spine1", false));
					zombieModels[2][i].findNode("collision_body01_R", false).attachTo(zombieModels[2][i].findNode("Bip01 Spine1", false));
					zombieModels[2][i].findNode("collision_body02", false).attachTo(zombieModels[2][i].findNode("Bip01 Spine", false));
					zombieModels[2][i].findNode("collision_body03", false).attachTo(zombieModels[2][i].findNode("Bip01 Pelvis", false));
					zombieModels[2][i].findNode("collision_arm01_L", false).attachTo(zombieModels[2][i].findNode("Bip01 L UpperArm", false));
					zombieModels[2][i].findNode("collision_arm02_L", false).attachTo(zombieModels[2][i].findNode("Bip01 L Forearm", false));
					zombieModels[2][i].findNode("collision_arm03_L", false).attachTo(zombieModels[2][i].findNode("Bip01 L Hand", false));
					zombieModels[2][i].findNode("collision_arm01_R", false).attachTo(zombieModels[2][i].findNode("Bip01 R UpperArm", false));
					zombieModels[2][i].findNode("collision_arm02_R", false).attachTo(zombieModels[2][i].findNode("Bip01 R Forearm", false));
					zombieModels[2][i].findNode("collision_arm03_R", false).attachTo(zombieModels[2][i].findNode("Bip01 R Hand", false));
					zombieModels[2][i].findNode("collision_leg01_L", false).attachTo(zombieModels[2][i].findNode("Bip01 L Thigh", false));
					zombieModels[2][i].findNode("collision_leg02_L", false).attachTo(zombieModels[2][i].findNode("Bip01 L Calf", false));
					zombieModels[2][i].findNode("collision_leg01_R", false).attachTo(zombieModels[2][i].findNode("Bip01 R Thigh", false));
					zombieModels[2][i].findNode("collision_leg02_R", false).attachTo(zombieModels[2][i].findNode("Bip01 R Calf", false));
					zombieModels[2][i].linkNodes("collision_body01_L", "collision_leg02_R", 1);
					zombieModels[2][i].linkNodes("collision_body01_R", "collision_leg02_R", 1);
					zombieModels[2][i].linkNodes("collision_body02", "collision_leg02_R", 1);
					zombieModels[2][i].linkNodes("collision_body03", "collision_leg02_R", 1);
				}
				break;
			// Row 3 has one collision node per model, collision_head, attached to the Bone eyehead
			// bone; the bound 2 matches the two slots loadAll built.
			case 104:
				i = 0;
				while (i < 2)
				{
					// Both branches increment i themselves, so a null slot still advances the loop
					// instead of repeating forever.
					if (zombieModels[3][i] == null)
					{
						i++;
					}
					else
					{
						zombieModels[3][i].reload();
						zombieModels[3][i].findNode("collision_head", false).attachTo(zombieModels[3][i].findNode("Bone eyehead", false));
						i++;
					}
				}
				break;
			// Row 4 uses the Bone_ naming: head and body plus three segments per wing on each
			// side, eight attachments in all, with no linkNodes calls.
			case 105:
				i = 0;
				while (i < 4)
				{
					if (zombieModels[4][i] == null)
					{
						i++;
					}
					else
					{
						zombieModels[4][i].reload();
						zombieModels[4][i].findNode("collision_head", false).attachTo(zombieModels[4][i].findNode("Bone_head", false));
						zombieModels[4][i].findNode("collision_body", false).attachTo(zombieModels[4][i].findNode("Bone_body01", false));
						zombieModels[4][i].findNode("collision_Lwing01", false).attachTo(zombieModels[4][i].findNode("Bone_Lwing01", false));
						zombieModels[4][i].findNode("collision_Lwing02", false).attachTo(zombieModels[4][i].findNode("Bone_Lwing02", false));
						zombieModels[4][i].findNode("collision_Lwing03", false).attachTo(zombieModels[4][i].findNode("Bone_Lwing03", false));
						zombieModels[4][i].findNode("collision_Rwing01", false).attachTo(zombieModels[4][i].findNode("Bone_Rwing01", false));
						zombieModels[4][i].findNode("collision_Rwing02", false).attachTo(zombieModels[4][i].findNode("Bone_Rwing02", false));
						zombieModels[4][i].findNode("collision_Rwing03", false).attachTo(zombieModels[4][i].findNode("Bone_Rwing03", false));
						i++;
					}
				}
				break;
			// Row 5 uses Bip01 bones but a four-legged layout: head, neck on Spine1, two segments
			// per foreleg and three per hindleg. That makes twelve attachments and no links.
			case 106:
				i = 0;
				while (i < 4)
				{
					if (zombieModels[5][i] == null)
					{
						i++;
					}
					else
					{
						zombieModels[5][i].reload();
						zombieModels[5][i].findNode("collision_head", false).attachTo(zombieModels[5][i].findNode("Bip01 Head", false));
						zombieModels[5][i].findNode("collision_neck", false).attachTo(zombieModels[5][i].findNode("Bip01 Spine1", false));
						zombieModels[5][i].findNode("collision_L_foreleg_01", false).attachTo(zombieModels[5][i].findNode("Bip01 L UpperArm", false));
						zombieModels[5][i].findNode("collision_L_foreleg_02", false).attachTo(zombieModels[5][i].findNode("Bip01 L Forearm", false));
						zombieModels[5][i].findNode("collision_R_foreleg_01", false).attachTo(zombieModels[5][i].findNode("Bip01 R UpperArm", false));
						zombieModels[5][i].findNode("collision_R_foreleg_02", false).attachTo(zombieModels[5][i].findNode("Bip01 R Forearm", false));
						zombieModels[5][i].findNode("collision_L_hindleg_01", false).attachTo(zombieModels[5][i].findNode("Bip01 L Thigh", false));
						zombieModels[5][i].findNode("collision_L_hindleg_02", false).attachTo(zombieModels[5][i].findNode("Bip01 L Calf", false));
						zombieModels[5][i].findNode("collision_L_hindleg_03", false).attachTo(zombieModels[5][i].findNode("Bip01 L Foot", false));
						zombieModels[5][i].findNode("collision_R_hindleg_01", false).attachTo(zombieModels[5][i].findNode("Bip01 R Thigh", false));
						zombieModels[5][i].findNode("collision_R_hindleg_02", false).attachTo(zombieModels[5][i].findNode("Bip01 R Calf", false));
						zombieModels[5][i].findNode("collision_R_hindleg_03", false).attachTo(zombieModels[5][i].findNode("Bip01 R Foot", false));
						i++;
					}
				}
				break;
			// Row 6 repeats the full humanoid pattern of row 0, including the four body links to
			// collision_leg02_R.
			case 107:
				i = 0;
				while (i < SummonerZombieData.ids.length)
				{
					if (zombieModels[6][i] == null)
					{
						i++;
					}
					else
					{
						zombieModels[6][i].reload();
						zombieModels[6][i].findNode("collision_head", false).attachTo(zombieModels[6][i].findNode("Bip01 Head", false));
						zombieModels[6][i].findNode("collision_body01_L", false).attachTo(zombieModels[6][i].findNode("Bip01 Spine1", false));
						zombieModels[6][i].findNode("collision_body01_R", false).attachTo(zombieModels[6][i].findNode("Bip01 Spine1", false));
						zombieModels[6][i].findNode("collision_body02", false).attachTo(zombieModels[6][i].findNode("Bip01 Spine", false));
						zombieModels[6][i].findNode("collision_body03", false).attachTo(zombieModels[6][i].findNode("Bip01 Pelvis", false));
						zombieModels[6][i].findNode("collision_arm01_L", false).attachTo(zombieModels[6][i].findNode("Bip01 L UpperArm", false));
						zombieModels[6][i].findNode("collision_arm02_L", false).attachTo(zombieModels[6][i].findNode("Bip01 L Forearm", false));
						zombieModels[6][i].findNode("collision_arm03_L", false).attachTo(zombieModels[6][i].findNode("Bip01 L Hand", false));
						zombieModels[6][i].findNode("collision_arm01_R", false).attachTo(zombieModels[6][i].findNode("Bip01 R UpperArm", false));
						zombieModels[6][i].findNode("collision_arm02_R", false).attachTo(zombieModels[6][i].findNode("Bip01 R Forearm", false));
						zombieModels[6][i].findNode("collision_arm03_R", false).attachTo(zombieModels[6][i].findNode("Bip01 R Hand", false));
						zombieModels[6][i].findNode("collision_leg01_L", false).attachTo(zombieModels[6][i].findNode("Bip01 L Thigh", false));
						zombieModels[6][i].findNode("collision_leg02_L", false).attachTo(zombieModels[6][i].findNode("Bip01 L Calf", false));
						zombieModels[6][i].findNode("collision_leg01_R", false).attachTo(zombieModels[6][i].findNode("Bip01 R Thigh", false));
						zombieModels[6][i].findNode("collision_leg02_R", false).attachTo(zombieModels[6][i].findNode("Bip01 R Calf", false));
						zombieModels[6][i].linkNodes("collision_body01_L", "collision_leg02_R", 1);
						zombieModels[6][i].linkNodes("collision_body01_R", "collision_leg02_R", 1);
						zombieModels[6][i].linkNodes("collision_body02", "collision_leg02_R", 1);
						zombieModels[6][i].linkNodes("collision_body03", "collision_leg02_R", 1);
						i++;
					}
				}
				break;
			case 108:
				i = 0;
				while (i < MaleZombie3Data.ids.length)
				{
					// Here the increment sits after the if, so null and built slots advance the
					// same way.
					if (zombieModels[7][i] != null)
					{
						// Slots 9 and 10 are still reloaded even though they skip the attachment
						// block below.
						zombieModels[7][i].reload();
						// Slots 9 and 10 get no collision setup
						if (i != 9 && i != 10)
						{
							zombieModels[7][i].findNode("collision_head", false).attachTo(zombieModels[7][i].findNode("Bip01 Head", false));
							zombieModels[7][i].findNode("collision_body01_L", false).attachTo(zombieModels[7][i].findNode("Bip01 Spine1", false));
							zombieModels[7][i].findNode("collision_body01_R", false).attachTo(zombieModels[7][i].findNode("Bip01 Spine1", false));
							zombieModels[7][i].findNode("collision_body02", false).attachTo(zombieModels[7][i].findNode("Bip01 Spine", false));
							zombieModels[7][i].findNode("collision_body03", false).attachTo(zombieModels[7][i].findNode("Bip01 Pelvis", false));
							zombieModels[7][i].findNode("collision_arm01_L", false).attachTo(zombieModels[7][i].findNode("Bip01 L UpperArm", false));
							zombieModels[7][i].findNode("collision_arm02_L", false).attachTo(zombieModels[7][i].findNode("Bip01 L Forearm", false));
							zombieModels[7][i].findNode("collision_arm03_L", false).attachTo(zombieModels[7][i].findNode("Bip01 L Hand", false));
							zombieModels[7][i].findNode("collision_arm01_R", false).attachTo(zombieModels[7][i].findNode("Bip01 R UpperArm", false));
							zombieModels[7][i].findNode("collision_arm02_R", false).attachTo(zombieModels[7][i].findNode("Bip01 R Forearm", false));
							zombieModels[7][i].findNode("collision_arm03_R", false).attachTo(zombieModels[7][i].findNode("Bip01 R Hand", false));
							zombieModels[7][i].findNode("collision_leg01_L", false).attachTo(zombieModels[7][i].findNode("Bip01 L Thigh", false));
							zombieModels[7][i].findNode("collision_leg02_L", false).attachTo(zombieModels[7][i].findNode("Bip01 L Calf", false));
							zombieModels[7][i].findNode("collision_leg01_R", false).attachTo(zombieModels[7][i].findNode("Bip01 R Thigh", false));
							zombieModels[7][i].findNode("collision_leg02_R", false).attachTo(zombieModels[7][i].findNode("Bip01 R Calf", false));
							zombieModels[7][i].linkNodes("collision_body01_L", "collision_leg02_R", 1);
							zombieModels[7][i].linkNodes("collision_body01_R", "collision_leg02_R", 1);
							zombieModels[7][i].linkNodes("collision_body02", "collision_leg02_R", 1);
							zombieModels[7][i].linkNodes("collision_body03", "collision_leg02_R", 1);
						}
					}
					i++;
				}
				break;
			// Rows 8 to 10 use a single collision_body01 on Spine1 instead of left and right
			// halves. They attach fourteen nodes and link only three body nodes to
			// collision_leg02_R.
			case 109:
				i = 0;
				while (i < FemaleZombie2Data.ids.length)
				{
					if (zombieModels[8][i] == null)
					{
						i++;
					}
					else
					{
						zombieModels[8][i].reload();
						zombieModels[8][i].findNode("collision_head", false).attachTo(zombieModels[8][i].findNode("Bip01 Head", false));
						zombieModels[8][i].findNode("collision_body01", false).attachTo(zombieModels[8][i].findNode("Bip01 Spine1", false));
						zombieModels[8][i].findNode("collision_body02", false).attachTo(zombieModels[8][i].findNode("Bip01 Spine", false));
						zombieModels[8][i].findNode("collision_body03", false).attachTo(zombieModels[8][i].findNode("Bip01 Pelvis", false));
						zombieModels[8][i].findNode("collision_arm01_L", false).attachTo(zombieModels[8][i].findNode("Bip01 L UpperArm", false));
						zombieModels[8][i].findNode("collision_arm02_L", false).attachTo(zombieModels[8][i].findNode("Bip01 L Forearm", false));
						zombieModels[8][i].findNode("collision_arm03_L", false).attachTo(zombieModels[8][i].findNode("Bip01 L Hand", false));
						zombieModels[8][i].findNode("collision_arm01_R", false).attachTo(zombieModels[8][i].findNode("Bip01 R UpperArm", false));
						zombieModels[8][i].findNode("collision_arm02_R", false).attachTo(zombieModels[8][i].findNode("Bip01 R Forearm", false));
						zombieModels[8][i].findNode("collision_arm03_R", false).attachTo(zombieModels[8][i].findNode("Bip01 R Hand", false));
						zombieModels[8][i].findNode("collision_leg01_L", false).attachTo(zombieModels[8][i].findNode("Bip01 L Thigh", false));
						zombieModels[8][i].findNode("collision_leg02_L", false).attachTo(zombieModels[8][i].findNode("Bip01 L Calf", false));
						zombieModels[8][i].findNode("collision_leg01_R", false).attachTo(zombieModels[8][i].findNode("Bip01 R Thigh", false));
						zombieModels[8][i].findNode("collision_leg02_R", false).attachTo(zombieModels[8][i].findNode("Bip01 R Calf", false));
						zombieModels[8][i].linkNodes("collision_body01", "collision_leg02_R", 1);
						zombieModels[8][i].linkNodes("collision_body02", "collision_leg02_R", 1);
						zombieModels[8][i].linkNodes("collision_body03", "collision_leg02_R", 1);
						i++;
					}
				}
				break;
			case 110:
				i = 0;
				while (i < MaleZombie4Data.ids.length)
				{
					if (zombieModels[9][i] == null)
					{
						i++;
					}
					else
					{
						zombieModels[9][i].reload();
						zombieModels[9][i].findNode("collision_head", false).attachTo(zombieModels[9][i].findNode("Bip01 Head", false));
						zombieModels[9][i].findNode("collision_body01", false).attachTo(zombieModels[9][i].findNode("Bip01 Spine1", false));
						zombieModels[9][i].findNode("collision_body02", false).attachTo(zombieModels[9][i].findNode("Bip01 Spine", false));
						zombieModels[9][i].findNode("collision_body03", false).attachTo(zombieModels[9][i].findNode("Bip01 Pelvis", false));
						zombieModels[9][i].findNode("collision_arm01_L", false).attachTo(zombieModels[9][i].findNode("Bip01 L UpperArm", false));
						zombieModels[9][i].findNode("collision_arm02_L", false).attachTo(zombieModels[9][i].findNode("Bip01 L Forearm", false));
						zombieModels[9][i].findNode("collision_arm03_L", false).attachTo(zombieModels[9][i].findNode("Bip01 L Hand", false));
						zombieModels[9][i].findNode("collision_arm01_R", false).attachTo(zombieModels[9][i].findNode("Bip01 R UpperArm", false));
						zombieModels[9][i].findNode("collision_arm02_R", false).attachTo(zombieModels[9][i].findNode("Bip01 R Forearm", false));
						zombieModels[9][i].findNode("collision_arm03_R", false).attachTo(zombieModels[9][i].findNode("Bip01 R Hand", false));
						zombieModels[9][i].findNode("collision_leg01_L", false).attachTo(zombieModels[9][i].findNode("Bip01 L Thigh", false));
						zombieModels[9][i].findNode("collision_leg02_L", false).attachTo(zombieModels[9][i].findNode("Bip01 L Calf", false));
						zombieModels[9][i].findNode("collision_leg01_R", false).attachTo(zombieModels[9][i].findNode("Bip01 R Thigh", false));
						zombieModels[9][i].findNode("collision_leg02_R", false).attachTo(zombieModels[9][i].findNode("Bip01 R Calf", false));
						zombieModels[9][i].linkNodes("collision_body01", "collision_leg02_R", 1);
						zombieModels[9][i].linkNodes("collision_body02", "collision_leg02_R", 1);
						zombieModels[9][i].linkNodes("collision_body03", "collision_leg02_R", 1);
						i++;
					}
				}
				break;
			case 111:
				i = 0;
				while (i < MaleZombie5Data.ids.length)
				{
					if (zombieModels[10][i] == null)
					{
						i++;
					}
					else
					{
						zombieModels[10][i].reload();
						zombieModels[10][i].findNode("collision_head", false).attachTo(zombieModels[10][i].findNode("Bip01 Head", false));
						zombieModels[10][i].findNode("collision_body01", false).attachTo(zombieModels[10][i].findNode("Bip01 Spine1", false));
						zombieModels[10][i].findNode("collision_body02", false).attachTo(zombieModels[10][i].findNode("Bip01 Spine", false));
						zombieModels[10][i].findNode("collision_body03", false).attachTo(zombieModels[10][i].findNode("Bip01 Pelvis", false));
						zombieModels[10][i].findNode("collision_arm01_L", false).attachTo(zombieModels[10][i].findNode("Bip01 L UpperArm", false));
						zombieModels[10][i].findNode("collision_arm02_L", false).attachTo(zombieModels[10][i].findNode("Bip01 L Forearm", false));
						zombieModels[10][i].findNode("collision_arm03_L", false).attachTo(zombieModels[10][i].findNode("Bip01 L Hand", false));
						zombieModels[10][i].findNode("collision_arm01_R", false).attachTo(zombieModels[10][i].findNode("Bip01 R UpperArm", false));
						zombieModels[10][i].findNode("collision_arm02_R", false).attachTo(zombieModels[10][i].findNode("Bip01 R Forearm", false));
						zombieModels[10][i].findNode("collision_arm03_R", false).attachTo(zombieModels[10][i].findNode("Bip01 R Hand", false));
						zombieModels[10][i].findNode("collision_leg01_L", false).attachTo(zombieModels[10][i].findNode("Bip01 L Thigh", false));
						zombieModels[10][i].findNode("collision_leg02_L", false).attachTo(zombieModels[10][i].findNode("Bip01 L Calf", false));
						zombieModels[10][i].findNode("collision_leg01_R", false).attachTo(zombieModels[10][i].findNode("Bip01 R Thigh", false));
						zombieModels[10][i].findNode("collision_leg02_R", false).attachTo(zombieModels[10][i].findNode("Bip01 R Calf", false));
						zombieModels[10][i].linkNodes("collision_body01", "collision_leg02_R", 1);
						zombieModels[10][i].linkNodes("collision_body02", "collision_leg02_R", 1);
						zombieModels[10][i].linkNodes("collision_body03", "collision_leg02_R", 1);
						i++;
					}
				}
				break;
		}
		// Runs after the switch for every idx once loaded is true, including values that matched
		// no case, so both costume models are reloaded on each call.
		for (i = 0; i < costumeModels.length; i++)
		{
			if (costumeModels[i] == null)
			{
				continue;
			}
			costumeModels[i].reload();
		}

		return;
	}

	/**
	 * Only idx 151 does anything. Each built boss slot is reloaded, its camera_bone is hidden, and
	 * fourteen collision nodes are attached to the same Bip01 bones the humanoid zombies use. Any
	 * other idx returns with no effect.
	 */
	public static void setupBossCollision(int idx)
	{
		if (!loaded)
		{
			return;
		}
		switch (idx)
		{
			case 151:
				int i = 0;
				// The bound is the row's own length, 18, matching the literal loadAll used when
				// filling it.
				while (i < bossModels[0].length)
				{
					if (bossModels[0][i] == null)
					{
						i++;
					}
					else
					{
						bossModels[0][i].reload();
						// camera_bone is hidden before the collision work, as loadAll and
						// releaseCharacterGroup do with bone_camera on the common character row.
						bossModels[0][i].findNode("camera_bone", false).hide();
						bossModels[0][i].findNode("collision_head", false).attachTo(bossModels[0][i].findNode("Bip01 Head", false));
						bossModels[0][i].findNode("collision_body01", false).attachTo(bossModels[0][i].findNode("Bip01 Spine1", false));
						bossModels[0][i].findNode("collision_body02_damage", false).attachTo(bossModels[0][i].findNode("Bip01 Spine", false));
						bossModels[0][i].findNode("collision_body03", false).attachTo(bossModels[0][i].findNode("Bip01 Pelvis", false));
						bossModels[0][i].findNode("collision_arm01_L", false).attachTo(bossModels[0][i].findNode("Bip01 L UpperArm", false));
						bossModels[0][i].findNode("collision_arm02_L", false).attachTo(bossModels[0][i].findNode("Bip01 L Forearm", false));
						bossModels[0][i].findNode("collision_arm03_L_damage", false).attachTo(bossModels[0][i].findNode("Bip01 L Hand", false));
						bossModels[0][i].findNode("collision_arm01_R", false).attachTo(bossModels[0][i].findNode("Bip01 R UpperArm", false));
						bossModels[0][i].findNode("collision_arm02_R", false).attachTo(bossModels[0][i].findNode("Bip01 R Forearm", false));
						bossModels[0][i].findNode("collision_arm03_R_damage", false).attachTo(bossModels[0][i].findNode("Bip01 R Hand", false));
						bossModels[0][i].findNode("collision_leg01_L", false).attachTo(bossModels[0][i].findNode("Bip01 L Thigh", false));
						bossModels[0][i].findNode("collision_leg02_L", false).attachTo(bossModels[0][i].findNode("Bip01 L Calf", false));
						bossModels[0][i].findNode("collision_leg01_R", false).attachTo(bossModels[0][i].findNode("Bip01 R Thigh", false));
						bossModels[0][i].findNode("collision_leg02_R", false).attachTo(bossModels[0][i].findNode("Bip01 R Calf", false));
						// The three nodes linked here are those named with _damage: the spine node
						// and both hand nodes. They are linked to collision_head, not to a leg
						// node as in the zombie rows.
						bossModels[0][i].linkNodes("collision_body02_damage", "collision_head", 1);
						bossModels[0][i].linkNodes("collision_arm03_R_damage", "collision_head", 1);
						bossModels[0][i].linkNodes("collision_arm03_L_damage", "collision_head", 1);
						i++;
					}
				}
				return;
		}

	}

	/**
	 * Reloads every built object model, then adjusts one node on object 0.
	 */
	public static void setupObjectEffects()
	{
		if (!loaded)
		{
			return;
		}
		for (int i = 0; i < objectModels.length; i++) {
            if (objectModels[i] != null) {
                objectModels[i].reload();
            }
        }
		// The node change follows the reload loop, so it applies to the reloaded object 0.
		if (objectModels[0] != null)
        {
            // The node is looked up by name twice: enabled is cleared and visibility is set to
            // true, leaving the two flags in opposite states.
            objectModels[0].findNode("bullet_effect02", false).enabled = false;
            objectModels[0].findNode("bullet_effect02", false).setVisible(true);
        }
	}

	/**
	 * Reloads each built effect model; with the single slot loadAll allocates, that is
	 * effectModels[0].
	 */
	public static void releaseEffects()
	{
		if (!loaded)
		{
			return;
		}
		for (int i = 0; i < effectModels.length; i++)
		{
			if (effectModels[i] != null)
			{
				effectModels[i].reload();
			}
		}
	}

	/**
	 * Fills modelGroup[0] to modelGroup[numOfModel - 1], building slot i from modelDataIdxs[i] in
	 * the resource named by textureDataName. numOfModel must not exceed either array's length, and
	 * a value of 0 or less writes nothing. It neither checks nor sets loaded.
	 */
	public static void loadModels(Model[] modelGroup, String textureDataName, int[] modelDataIdxs, int numOfModel)
	{
		int i = 0;
		int j = 0;
		// i and j always hold the same value, since both advance once per pass. Example: with
		// numOfModel 3, slots 0, 1 and 2 take ids 0, 1 and 2.
		while (i < numOfModel)
		{
			modelGroup[i] = new Model(textureDataName, modelDataIdxs[j]);
			i++;
			j++;
		}
	}

}
