/*
 * Builds every sprite Frame the game uses into public static arrays grouped by kind, and later
 * releases or drops them. loadAll gives each array a size and fills it from the matching frame-id
 * table, either through loadSprites or through a loop of new Frame calls, and marks some frames
 * flip-enabled. The loaded flag ties the methods together. loadAll runs only once until unloadAll
 * clears the flag and sets every array to null. releaseAll and the per-group release methods act
 * only while the flag is set, and they leave the arrays and the flag in place. Callers read the
 * arrays directly by row and index, so the row order fixed in loadAll is what they depend on.
 */
package com.game.model;

import com.app.graphics.Frame;
import com.game.resource.frames.AlphabetRankFrames;
import com.game.resource.frames.BatFrames;
import com.game.resource.frames.Boss1Frames;
import com.game.resource.frames.CharaFrames;
import com.game.resource.frames.DogFrames;
import com.game.resource.frames.EffectExplosionFrames;
import com.game.resource.frames.EffectFrames;
import com.game.resource.frames.EffectSparkFrames;
import com.game.resource.frames.EyeFrames;
import com.game.resource.frames.GameObjectFrames;
import com.game.resource.frames.InterfaceAimFrames;
import com.game.resource.frames.InterfaceEnemyHpFrames;
import com.game.resource.frames.InterfaceFaceFrames;
import com.game.resource.frames.InterfaceFrames;
import com.game.resource.frames.InterfaceMessageFrames;
import com.game.resource.frames.InterfacePvpFrames;
import com.game.resource.frames.InterfaceResultFrames;
import com.game.resource.frames.InterfaceWeaponFrames;
import com.game.resource.frames.LogoFrames;
import com.game.resource.frames.NumberComboFrames;
import com.game.resource.frames.NumberDamageFrames;
import com.game.resource.frames.NumberFrames;
import com.game.resource.frames.NumberSkyBlueFrames;
import com.game.resource.frames.NumberWaveBigFrames;
import com.game.resource.frames.NumberWaveSmallFrames;
import com.game.resource.frames.ObjectFrames;
import com.game.resource.frames.Stage01Frames;
import com.game.resource.frames.Stage02Frames;
import com.game.resource.frames.Stage03Frames;
import com.game.resource.frames.Stage04Frames;
import com.game.resource.frames.TestFrames;
import com.game.resource.frames.TitleFrames;
import com.game.resource.frames.TutorialFrames;
import com.game.resource.frames.WeaponAK47Frames;
import com.game.resource.frames.WeaponAT4Frames;
import com.game.resource.frames.WeaponColt1911Frames;
import com.game.resource.frames.WeaponFamasFrames;
import com.game.resource.frames.WeaponG36kFrames;
import com.game.resource.frames.WeaponGlock18Frames;
import com.game.resource.frames.WeaponK2Frames;
import com.game.resource.frames.WeaponKsg15Frames;
import com.game.resource.frames.WeaponM134Frames;
import com.game.resource.frames.WeaponM16Frames;
import com.game.resource.frames.WeaponM1887Frames;
import com.game.resource.frames.WeaponM4SuperFrames;
import com.game.resource.frames.WeaponMp5Frames;
import com.game.resource.frames.WeaponP90Frames;
import com.game.resource.frames.WeaponRemington870Frames;
import com.game.resource.frames.WeaponRevolverFrames;
import com.game.resource.frames.WeaponSpas12Frames;
import com.game.resource.frames.WeaponThompsonFrames;
import com.game.resource.frames.WeaponUmp45Frames;
import com.game.resource.frames.WeaponUziFrames;
import com.game.resource.frames.ZombieCostumeFrames;
import com.game.resource.frames.ZombieFemale1Frames;
import com.game.resource.frames.ZombieFemale2Frames;
import com.game.resource.frames.ZombieMale1Frames;
import com.game.resource.frames.ZombieMale2Frames;
import com.game.resource.frames.ZombieMale3Frames;
import com.game.resource.frames.ZombieMale4Frames;
import com.game.resource.frames.ZombieMale5Frames;
import com.game.resource.frames.ZombieSummonerFrames;

/**
 * Loads and releases the game's sprite frames
 * 
 */
public class SpriteBank
{
	/**
	 * These frame tables are shared across the game and visible everywhere. Each stays null until
	 * loadAll allocates it and becomes null again after unloadAll, so readers must only touch them
	 * between those two calls.
	 */
	public static Frame[]		charaSprites;
    /**
     * Twenty weapon rows of three frames each. The row order follows the loadSprites calls in
     * loadAll, not the weapon codes that releaseWeapon accepts.
     */
    public static Frame[][]     weaponSprites;
	/**
	 * Four stage rows of up to 24 frames each. Slots past the end of a stage's id table stay null.
	 */
	public static Frame[][]		stageSprites;
	/**
	 * Eleven enemy rows of up to four frames each, filled in the order of the loops in loadAll.
	 * releaseZombie reaches row n through code 101 + n.
	 */
	public static Frame[][]		zombieSprites;
	public static Frame[]		costumeSprites;
	/**
	 * One boss row of two frames, reached by code 151 in releaseBoss.
	 */
	public static Frame[][]		bossSprites;
	public static Frame[]		interfaceSprites;
	/**
	 * Six digit rows of eleven frames each, one row per number style loaded in loadAll.
	 */
	public static Frame[][]		numberSprites;
	public static Frame[][]		rankAlphabetSprites;
	/**
	 * Six effect rows of twelve slots each. Rows 0 to 3 share one id table, and of those only row
	 * 2 fills all twelve slots.
	 */
	public static Frame[][]		effectSprites;
	public static Frame[]		interfaceWeaponSprites;
	public static Frame[]		enemyHpSprites;
	public static Frame[]		aimSprites;
	public static Frame[]		resultSprites;
	public static Frame[]		messageSprites;
	public static Frame[]		pvpSprites;
	public static Frame[]		faceSprites;
	public static Frame[]		objectSprites;
	public static Frame[]		gameObjectSprites;
	public static Frame[]		tutorialSprites;
	public static Frame[] testSprites;
	/**
	 * Sized from its id table when loaded, unlike the other arrays, whose sizes are fixed
	 * constants.
	 */
	public static Frame[]		titleSprites;
	public static Frame[]		logoSprites;
	
	/**
	 * Set at the start of loadAll and cleared only by unloadAll. releaseAll and the per-group
	 * release methods leave it set, so a loadAll after them returns without rebuilding anything.
	 */
	private static boolean	loaded	= false;	// check if already loaded
	
	/**
	 * Every size below is hard-coded. A loop bounded by its id table's own length throws
	 * ArrayIndexOutOfBoundsException if that table is longer than the row it fills. A loop bounded
	 * by the array size or by a literal needs at least that many ids in its table.
	 */
	public static void loadAll()
	{
		// Second and later calls return at once and keep the existing Frame objects.
		if( loaded )
			return;
		// Requests a garbage collection before the allocations below; the JVM may ignore the
		// request.
		System.gc();

		loaded = true;
		// character sprites
		charaSprites = new Frame[3];
		// weapon sprites
		weaponSprites = new Frame[20][3];
		// stage sprites
		stageSprites = new Frame[4][24];
		// zombie sprites
		zombieSprites = new Frame[11][4];
		// costume sprites
		costumeSprites = new Frame[4];
		// boss sprites
		bossSprites = new Frame[1][2];
		// interface sprites
		interfaceSprites = new Frame[50];
		// number sprites
		numberSprites = new Frame[6][11];
		// rank alphabet sprites
		rankAlphabetSprites = new Frame[1][26];
		// effect sprites
		effectSprites = new Frame[6][12];
		// interface weapon sprites
		interfaceWeaponSprites = new Frame[20];
		// enemy HP sprites
		enemyHpSprites = new Frame[14];
		// aim sprites
		aimSprites = new Frame[12];
		// result sprites
		resultSprites = new Frame[8];
		// message sprites
		messageSprites = new Frame[6];
		// PVP sprites
		pvpSprites = new Frame[1];
		// face sprites
		faceSprites = new Frame[1];
		// object sprites
		objectSprites = new Frame[9];
		// game object sprites
		gameObjectSprites = new Frame[1];
		// tutorial sprites
		tutorialSprites = new Frame[5];
		// test sprites
		testSprites = new Frame[1];
		// title sprites
		titleSprites = new Frame[ TitleFrames.IDS.length ];
		// logo sprites
		logoSprites = new Frame[1];
		// initialize character sprites
		for( int i = 0, j = 0; i < charaSprites.length; i++, j++ )
		{
			// The loop is bounded by the array length of three, so CharaFrames.IDS needs at least
			// three entries. i and j always move together.
			charaSprites[i] = new Frame( "Img_Chara.bar", CharaFrames.IDS[j] );
		}
		// initialize weapon sprites
        loadSprites( weaponSprites[ 0 ], "Img_Weapon_M16.bar", WeaponM16Frames.IDS, WeaponM16Frames.IDS.length );

        // Each weapon row has three slots, so each weapon id table may hold at most three ids. The
        // row index is a storage slot that releaseWeapon maps its codes onto: code 1 reaches this
        // row 1, and code 2 reaches row 0.
        loadSprites( weaponSprites[ 1 ], "Img_Weapon_Colt1911.bar", WeaponColt1911Frames.IDS, WeaponColt1911Frames.IDS.length );

        //  shot gun
        loadSprites( weaponSprites[ 2 ], "Img_Weapon_Remington870.bar", WeaponRemington870Frames.IDS, WeaponRemington870Frames.IDS.length );

        loadSprites( weaponSprites[ 3 ], "Img_Weapon_AT4.bar", WeaponAT4Frames.IDS, WeaponAT4Frames.IDS.length );

        loadSprites( weaponSprites[ 4 ], "Img_Weapon_M134.bar", WeaponM134Frames.IDS, WeaponM134Frames.IDS.length );

        loadSprites( weaponSprites[ 5 ], "Img_Weapon_AK47.bar", WeaponAK47Frames.IDS, WeaponAK47Frames.IDS.length );

        loadSprites( weaponSprites[ 6 ], "Img_Weapon_M4Super.bar", WeaponM4SuperFrames.IDS, WeaponM4SuperFrames.IDS.length );

        loadSprites( weaponSprites[ 7 ], "Img_Weapon_P90.bar", WeaponP90Frames.IDS, WeaponP90Frames.IDS.length );

        loadSprites( weaponSprites[ 8 ], "Img_Weapon_Revolver.bar", WeaponRevolverFrames.IDS, WeaponRevolverFrames.IDS.length );

        loadSprites( weaponSprites[ 9 ], "Img_Weapon_UZI.bar", WeaponUziFrames.IDS, WeaponUziFrames.IDS.length );

        loadSprites( weaponSprites[ 10 ], "Img_Weapon_UMP45.bar", WeaponUmp45Frames.IDS, WeaponUmp45Frames.IDS.length );
		
		loadSprites( weaponSprites[ 11 ], "Img_Weapon_Famas.bar", WeaponFamasFrames.IDS, WeaponFamasFrames.IDS.length );
		loadSprites( weaponSprites[ 12 ], "Img_Weapon_G36K.bar", WeaponG36kFrames.IDS, WeaponG36kFrames.IDS.length );
		//	格洛克18
		loadSprites( weaponSprites[ 13 ], "Img_Weapon_Glock18.bar", WeaponGlock18Frames.IDS, WeaponGlock18Frames.IDS.length );
		loadSprites( weaponSprites[ 14 ], "Img_Weapon_MP5.bar", WeaponMp5Frames.IDS, WeaponMp5Frames.IDS.length );
		loadSprites( weaponSprites[ 15 ], "Img_Weapon_K2.bar", WeaponK2Frames.IDS, WeaponK2Frames.IDS.length );
		loadSprites( weaponSprites[ 16 ], "Img_Weapon_KSG15.bar", WeaponKsg15Frames.IDS, WeaponKsg15Frames.IDS.length );
		loadSprites( weaponSprites[ 17 ], "Img_Weapon_M1887.bar", WeaponM1887Frames.IDS, WeaponM1887Frames.IDS.length );
		loadSprites( weaponSprites[ 18 ], "Img_Weapon_SPAS12.bar", WeaponSpas12Frames.IDS, WeaponSpas12Frames.IDS.length );
		// Row 19 is the last of the twenty rows allocated above, so every row gets filled by one
		// of these calls.
		loadSprites( weaponSprites[ 19 ], "Img_Weapon_Thompson.bar", WeaponThompsonFrames.IDS, WeaponThompsonFrames.IDS.length );
        
		// initialize stage sprites
		for( int i = 0, k = 0; i < Stage01Frames.IDS.length; i++, k++ )
		{
			// Stage rows hold 24 slots, so Stage01Frames.IDS may have at most 24 entries. k equals
			// i throughout the loop.
			stageSprites[ 0 ][ i ] = new Frame( "Img_Stage01.bar", Stage01Frames.IDS[k] );
			// Only frames 0, 1 and 15 of the first stage are made flip-enabled; the rest keep
			// whatever Frame sets by default.
			switch( i )
			{
			case 0:
			case 1:
			case 15:
				stageSprites[ 0 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		for( int i = 0, k = 0; i < Stage02Frames.IDS.length; i++, k++ )
		{
			stageSprites[ 1 ][ i ] = new Frame( "Img_Stage02.bar", Stage02Frames.IDS[k] );
			// Stage two flips only frame 1, while stages three and four below flip only frame 0.
			switch( i )
			{
			case 1:
				stageSprites[ 1 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		for( int i = 0, k = 0; i < Stage03Frames.IDS.length; i++, k++ )
		{
			stageSprites[ 2 ][ i ] = new Frame( "Img_Stage03.bar", Stage03Frames.IDS[k] );
			switch( i )
			{
			case 0:
				stageSprites[ 2 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		for( int i = 0, k = 0; i < Stage04Frames.IDS.length; i++, k++ )
		{
			stageSprites[ 3 ][ i ] = new Frame( "Img_Stage04.bar", Stage04Frames.IDS[k] );
			switch( i )
			{
			case 0:
				stageSprites[ 3 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		// initialize zombie sprites
		for( int i = 0, k = 0; i < ZombieMale1Frames.IDS.length; i++, k++ )
		{
			// Each enemy row holds four slots, so an id table looped over by its own length may
			// have at most four entries. In every enemy loop, only frame 0 is made flip-enabled.
			zombieSprites[ 0 ][ i ] = new Frame( "Img_Zombie_Male1.bar", ZombieMale1Frames.IDS[k] );
			switch( i )
			{
			case 0:
				zombieSprites[ 0 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		for( int i = 0, k = 0; i < ZombieFemale1Frames.IDS.length; i++, k++ )
		{
			zombieSprites[ 1 ][ i ] = new Frame( "Img_Zombie_Female1.bar", ZombieFemale1Frames.IDS[k] );
			switch( i )
			{
			case 0:
				zombieSprites[ 1 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		for( int i = 0, k = 0; i < ZombieMale2Frames.IDS.length; i++, k++ )
		{
			zombieSprites[ 2 ][ i ] = new Frame( "Img_Zombie_Male2.bar", ZombieMale2Frames.IDS[k] );
			switch( i )
			{
			case 0:
				zombieSprites[ 2 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		// The eye, bat and dog rows use literal counts of one, two and two instead of their table
		// lengths. Those tables must therefore hold at least that many ids, and any extra ids are
		// never read. Their remaining row slots stay null.
		for( int z = 0, k = 0; z < 1; z++, k++ )
		{
			zombieSprites[ 3 ][ z ] = new Frame( "Img_Eye.bar", EyeFrames.IDS[k] );
			switch( z )
			{
			case 0:
				zombieSprites[ 3 ][ z ].setFlipEnabled( true );
				break;
			}
		}
		for( int z = 0, k = 0; z < 2; z++, k++ )
		{
			zombieSprites[ 4 ][ z ] = new Frame( "Img_Bat.bar", BatFrames.IDS[k] );
			switch( z )
			{
			case 0:
				zombieSprites[ 4 ][ z ].setFlipEnabled( true );
				break;
			}
		}
		for( int z = 0, k = 0; z < 2; z++, k++ )
		{
			zombieSprites[ 5 ][ z ] = new Frame( "Img_Dog.bar", DogFrames.IDS[k] );
			switch( z )
			{
			case 0:
				zombieSprites[ 5 ][ z ].setFlipEnabled( true );
				break;
			}
		}

		// Row 6 goes back to looping over the whole summoner table, so that table is limited to
		// four ids.
		for( int z = 0, k = 0; z < ZombieSummonerFrames.IDS.length; z++, k++ )
		{
			zombieSprites[ 6 ][ z ] = new Frame( "Img_Zombie_Summoner.bar", ZombieSummonerFrames.IDS[k] );
			switch( z )
			{
			case 0:
				zombieSprites[ 6 ][ z ].setFlipEnabled( true );
				break;
			}
		}
			for( int i = 0, k = 0; i < ZombieMale3Frames.IDS.length; i++, k++ )
		{
			zombieSprites[ 7 ][ i ] = new Frame( "Img_Zombie_Male3.bar", ZombieMale3Frames.IDS[k] );
			switch( i )
			{
			case 0:
				zombieSprites[ 7 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		for( int i = 0, k = 0; i < ZombieFemale2Frames.IDS.length; i++, k++ )
		{
			zombieSprites[ 8 ][ i ] = new Frame( "Img_Zombie_Female2.bar", ZombieFemale2Frames.IDS[k] );
			switch( i )
			{
			case 0:
				zombieSprites[ 8 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		for( int i = 0, k = 0; i < ZombieMale4Frames.IDS.length; i++, k++ )
		{
			zombieSprites[ 9 ][ i ] = new Frame( "Img_Zombie_Male4.bar", ZombieMale4Frames.IDS[k] );
			switch( i )
			{
			case 0:
				zombieSprites[ 9 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		for( int i = 0, k = 0; i < ZombieMale5Frames.IDS.length; i++, k++ )
		{
			zombieSprites[ 10 ][ i ] = new Frame( "Img_Zombie_Male5.bar", ZombieMale5Frames.IDS[k] );
			switch( i )
			{
			case 0:
				zombieSprites[ 10 ][ i ].setFlipEnabled( true );
				break;
			}
		}
		// initialize costume sprites
		for( int i = 0, k = 0; i < costumeSprites.length; i++, k++ )
		{
			// All costume frames are flip-enabled, unlike the enemy rows, where only the first
			// frame is. The loop runs to the array size of four, so ZombieCostumeFrames.IDS needs
			// at least four entries.
			costumeSprites[ i ] = new Frame( "Img_Zombie_Costume.bar", ZombieCostumeFrames.IDS[k] );
			costumeSprites[ i ].setFlipEnabled( true );
		}
		// initialize boss sprites
		for( int z = 0, k = 0; z < 2; z++, k++ )
		{
			// The boss row uses a literal count of two, so Boss1Frames.IDS needs at least two
			// entries.
			bossSprites[ 0 ][ z ] = new Frame( "Img_Boss1.bar", Boss1Frames.IDS[k] );
			switch( z )
			{
			case 0:
				bossSprites[ 0 ][ z ].setFlipEnabled( true );
				break;
			}
		}
		// initialize interface sprites
		for( int i = 0, k = 0; i < interfaceSprites.length; i++, k++ )
		{
			// The loop runs to the array size of 50, so InterfaceFrames.IDS needs at least 50
			// entries.
			interfaceSprites[ i ] = new Frame( "Img_Interface.bar", InterfaceFrames.IDS[k] );
		}
		// initialize number sprites
		loadSprites( numberSprites[ 0 ], "Img_Number.bar", NumberFrames.IDS, NumberFrames.IDS.length );

		// Every number row has eleven slots, so each number id table passed here may hold at most
		// eleven ids.
		loadSprites( numberSprites[ 1 ], "Img_Number_Combo.bar", NumberComboFrames.IDS, NumberComboFrames.IDS.length );

		loadSprites( numberSprites[ 2 ], "Img_Number_WaveBig.bar", NumberWaveBigFrames.IDS, NumberWaveBigFrames.IDS.length );

		loadSprites( numberSprites[ 3 ], "Img_Number_WaveSmall.bar", NumberWaveSmallFrames.IDS, NumberWaveSmallFrames.IDS.length );

		loadSprites( numberSprites[ 4 ], "Img_Number_Damage.bar", NumberDamageFrames.IDS, NumberDamageFrames.IDS.length );

		loadSprites( numberSprites[ 5 ], "Img_Number_SkyBlue.bar", NumberSkyBlueFrames.IDS, NumberSkyBlueFrames.IDS.length );
		// initialize rank alphabet sprites
		
		for( int i = 0, j = 0; i < AlphabetRankFrames.IDS.length; i++, j++ )
		{
			// Rank letters fill row 0, which has 26 slots, so AlphabetRankFrames.IDS may have at
			// most 26 entries.
			rankAlphabetSprites[ 0 ][ i ] = new Frame( "Img_Alphabet_Rank.bar", AlphabetRankFrames.IDS[j] );
		}
		// initialize effect sprites, all four groups read from one id table
		int k = 0;
		// k keeps counting across the four loops. Row 0 takes ids 0 to 5, row 1 takes ids 6 to 12,
		// row 2 takes ids 13 to 24, and row 3 takes ids 25 to 30. EffectFrames.IDS therefore needs
		// at least 31 entries, and rows 0, 1 and 3 leave their last slots null.
		for( int i = 0; i < 6; i++, k++ )
		{
			effectSprites[ 0 ][ i ] = new Frame( "Img_Effect.bar", EffectFrames.IDS[k] );
		}
		for( int i = 0; i < 7; i++, k++ )
		{
			effectSprites[ 1 ][ i ] = new Frame( "Img_Effect.bar", EffectFrames.IDS[k] );
		}
		for( int i = 0; i < 12; i++, k++ )
		{
			effectSprites[ 2 ][ i ] = new Frame( "Img_Effect.bar", EffectFrames.IDS[k] );
		}
		for( int i = 0; i < 6; i++, k++ )
		{
			effectSprites[ 3 ][ i ] = new Frame( "Img_Effect.bar", EffectFrames.IDS[k] );
		}

		// The explosion and spark rows load their whole tables, and the twelve-slot row size
		// limits each table to twelve ids.
		loadSprites( effectSprites[ 4 ], "Img_Effect_Explosion.bar", EffectExplosionFrames.IDS, EffectExplosionFrames.IDS.length );

		loadSprites( effectSprites[ 5 ], "Img_Effect_Spark.bar", EffectSparkFrames.IDS, EffectSparkFrames.IDS.length );

		// initialize interface weapon sprites
		loadSprites( interfaceWeaponSprites, "Img_InterfaceWeapon.bar", InterfaceWeaponFrames.IDS, InterfaceWeaponFrames.IDS.length );

		// initialize enemy HP sprites
		for( int i = 0, j = 0; i < enemyHpSprites.length; i++, j++ )
		{
			// Loops like this one are bounded by the array size, so each of these interface tables
			// needs at least as many ids as its array has slots.
			enemyHpSprites[ i ] = new Frame( "Img_InterfaceEnemyHP.bar", InterfaceEnemyHpFrames.IDS[j] );
		}
		// initialize aim sprites
		for( int i = 0, j = 0; i < aimSprites.length; i++, j++ )
		{
			aimSprites[ i ] = new Frame( "Img_InterfaceAim.bar", InterfaceAimFrames.IDS[j] );
		}
		// initialize result sprites
		for( int i = 0, j = 0; i < resultSprites.length; i++, j++ )
		{
			resultSprites[ i ] = new Frame( "Img_InterfaceResult.bar", InterfaceResultFrames.IDS[j] );
		}
		// initialize message sprites
		for( int i = 0, j = 0; i < messageSprites.length; i++, j++ )
		{
			messageSprites[ i ] = new Frame( "Img_InterfaceMessage.bar", InterfaceMessageFrames.IDS[j] );
		}
		// initialize PVP sprites
		for( int i = 0, j = 0; i < pvpSprites.length; i++, j++ )
		{
			// The PVP array has one slot, so only the first PVP id is read, however long the table
			// is.
			pvpSprites[ i ] = new Frame( "Img_InterfacePVP.bar", InterfacePvpFrames.IDS[j] );
		}
		// initialize face sprites

		loadSprites( faceSprites, "Img_InterfaceFace.bar", InterfaceFaceFrames.IDS, InterfaceFaceFrames.IDS.length );

		// initialize object sprites
		for( int i = 0, j = 0; i < objectSprites.length; i++, j++ )
		{
			objectSprites[ i ] = new Frame( "Img_Object.bar", ObjectFrames.IDS[j] );
		}
		// initialize game object sprites

		loadSprites( gameObjectSprites, "Game_Img_Object.bar", GameObjectFrames.IDS, GameObjectFrames.IDS.length );
		// initialize tutorial sprites

		loadSprites( tutorialSprites, "Img_Tutorial.bar", TutorialFrames.IDS, TutorialFrames.IDS.length );

		// initialize test sprites
		for( int i = 0, j = 0; i < testSprites.length; i++, j++ )
		{
			// The test array also has a single slot, so only TestFrames.IDS[0] is used.
			testSprites[ i ] = new Frame( "Img_Test.bar", TestFrames.IDS[j] );
		}
		// initialize title sprites

		loadSprites( titleSprites, "img_title.bar", TitleFrames.IDS, TitleFrames.IDS.length );

		// initialize logo sprites

		loadSprites( logoSprites, "img_logo.bar", LogoFrames.IDS, LogoFrames.IDS.length );

	}
	
	/**
	 * release all sprites
	 */
	public static void releaseAll()
	{
		// Does nothing before loadAll, while the tables are still null.
		if( !loaded )
			return;
			
		// release sprites
		Frame.releaseAll( charaSprites );
		// Frame.releaseAll is called with one- and two-dimensional tables alike. The arrays and
		// the loaded flag are left as they are, so a later loadAll will not rebuild them.
		Frame.releaseAll( weaponSprites );
		Frame.releaseAll( stageSprites );
		Frame.releaseAll( zombieSprites );
		Frame.releaseAll( costumeSprites );
		Frame.releaseAll( bossSprites );
		Frame.releaseAll( interfaceSprites );
		Frame.releaseAll( numberSprites );
		Frame.releaseAll( rankAlphabetSprites );
		Frame.releaseAll( effectSprites );
		Frame.releaseAll( interfaceWeaponSprites );
		Frame.releaseAll( enemyHpSprites );
		Frame.releaseAll( aimSprites );
		Frame.releaseAll( resultSprites );
		Frame.releaseAll( messageSprites );
		Frame.releaseAll( pvpSprites );
		Frame.releaseAll( faceSprites );
		Frame.releaseAll( objectSprites );
		Frame.releaseAll( gameObjectSprites );
		Frame.releaseAll( tutorialSprites );
		Frame.releaseAll( testSprites );
		Frame.releaseAll( titleSprites );
		Frame.releaseAll( logoSprites );
		
		// Requests a garbage collection once the images have been let go; the JVM may ignore the
		// request.
		System.gc();
	}
	
	/**
	 * Unload and release all sprites. Use this method with caution.
	 */
	public static void unloadAll()
	{
		// Frames are unloaded only if a load happened. The reset below runs either way, so a call
		// when nothing is loaded just sets the fields to null again.
		if( loaded )
		{
			Frame.unloadAll( charaSprites );
			Frame.unloadAll( weaponSprites );
			Frame.unloadAll( stageSprites );
			Frame.unloadAll( zombieSprites );
			Frame.unloadAll( costumeSprites );
			Frame.unloadAll( bossSprites );
			Frame.unloadAll( interfaceSprites );
			Frame.unloadAll( numberSprites );
			Frame.unloadAll( rankAlphabetSprites );
			Frame.unloadAll( effectSprites );
			Frame.unloadAll( interfaceWeaponSprites );
			Frame.unloadAll( enemyHpSprites );
			Frame.unloadAll( aimSprites );
			Frame.unloadAll( resultSprites );
			Frame.unloadAll( messageSprites );
			Frame.unloadAll( pvpSprites );
			Frame.unloadAll( faceSprites );
			Frame.unloadAll( objectSprites );
			Frame.unloadAll( gameObjectSprites );
			Frame.unloadAll( tutorialSprites );
			Frame.unloadAll( testSprites );
			Frame.unloadAll( titleSprites );
			Frame.unloadAll( logoSprites );
		}
		
		// Clearing the flag is what lets the next loadAll build fresh tables. It also turns every
		// release method into a no-op until that load happens.
		loaded = false;
		
		// clear the object reference
		charaSprites = null;
		// Dropping the references lets the Frame objects be collected. Any code that reads these
		// fields afterwards gets null.
		weaponSprites = null;
		stageSprites = null;
		zombieSprites = null;
		costumeSprites = null;
		bossSprites = null;
		interfaceSprites = null;
		numberSprites = null;
		rankAlphabetSprites = null;
		effectSprites = null;
		interfaceWeaponSprites = null;
		enemyHpSprites = null;
		aimSprites = null;
		resultSprites = null;
		messageSprites = null;
		pvpSprites = null;
		faceSprites = null;
		objectSprites = null;
		gameObjectSprites = null;
		tutorialSprites = null;
		testSprites = null;
		titleSprites = null;
		logoSprites = null;
		
		// Requests a collection now that this class no longer holds the tables; the JVM may ignore
		// the request.
		System.gc();
	}
	
	/**
	 * release character sprites and the sprites of the given weapon
	 */
	public static void releaseWeapon( int _weapon )
	{
		// Does nothing before loadAll or after unloadAll.
		if( loaded )
		{
			// release character sprites
			for( int j = 0; j < charaSprites.length; j++ )
			{
				if( charaSprites[ j ] != null )
				{
					// Character frames are released for every weapon code, including codes the
					// switch below does not match.
					charaSprites[ j ].releaseImages();
				}
			}
			// Weapon codes 1 to 20 map to storage rows without a simple rule. Code 1 goes to row 1
			// and code 2 to row 0. Codes 3 to 10 go to rows 2 to 9. Then code 11 goes to row 19,
			// 12 to 17, 13 to 11, 14 to 14, 15 to 12, 16 to 13, 17 to 18, 18 to 15, 19 to 10 and
			// 20 to 16. Any other code releases no weapon row.
			switch( _weapon )
			{
			case 1:
				for( int i = 0; i < weaponSprites[ 1 ].length; i++ )
				{
					if( weaponSprites[ 1 ][ i ] != null )
					{
						// The null check matters because a weapon table shorter than three ids
						// leaves the trailing slots of its row empty.
						weaponSprites[ 1 ][ i ].releaseImages();
					}
				}
				break;
			case 2:
				for( int i = 0; i < weaponSprites[ 0 ].length; i++ )
				{
					if( weaponSprites[ 0 ][ i ] != null )
					{
						weaponSprites[ 0 ][ i ].releaseImages();
					}
				}
				break;
			case 3:
				for( int i = 0; i < weaponSprites[ 2 ].length; i++ )
				{
					if( weaponSprites[ 2 ][ i ] != null )
					{
						weaponSprites[ 2 ][ i ].releaseImages();
					}
				}
				break;
			case 4:
				for( int i = 0; i < weaponSprites[ 3 ].length; i++ )
				{
					if( weaponSprites[ 3 ][ i ] != null )
					{
						weaponSprites[ 3 ][ i ].releaseImages();
					}
				}
				break;
			case 5:
				for( int i = 0; i < weaponSprites[ 4 ].length; i++ )
				{
					if( weaponSprites[ 4 ][ i ] != null )
					{
						weaponSprites[ 4 ][ i ].releaseImages();
					}
				}
				break;
			case 6:
				for( int i = 0; i < weaponSprites[ 5 ].length; i++ )
				{
					if( weaponSprites[ 5 ][ i ] != null )
					{
						weaponSprites[ 5 ][ i ].releaseImages();
					}
				}
				break;
			case 7:
				for( int i = 0; i < weaponSprites[ 6 ].length; i++ )
				{
					if( weaponSprites[ 6 ][ i ] != null )
					{
						weaponSprites[ 6 ][ i ].releaseImages();
					}
				}
				break;
			case 8:
				for( int i = 0; i < weaponSprites[ 7 ].length; i++ )
				{
					if( weaponSprites[ 7 ][ i ] != null )
					{
						weaponSprites[ 7 ][ i ].releaseImages();
					}
				}
				break;
			case 9:
				for( int i = 0; i < weaponSprites[ 8 ].length; i++ )
				{
					if( weaponSprites[ 8 ][ i ] != null )
					{
						weaponSprites[ 8 ][ i ].releaseImages();
					}
				}
				break;
			case 10:
				for( int i = 0; i < weaponSprites[ 9 ].length; i++ )
				{
					if( weaponSprites[ 9 ][ i ] != null )
					{
						weaponSprites[ 9 ][ i ].releaseImages();
					}
				}
				break;
			case 11:
				for( int i = 0; i < weaponSprites[ 19 ].length; i++ )
				{
					if( weaponSprites[ 19 ][ i ] != null )
					{
						weaponSprites[ 19 ][ i ].releaseImages();
					}
				}
			break;
			case 12:
				for( int i = 0; i < weaponSprites[ 17 ].length; i++ )
				{
					if( weaponSprites[ 17 ][ i ] != null )
					{
						weaponSprites[ 17 ][ i ].releaseImages();
					}
				}
			break;
			case 13:
				for( int i = 0; i < weaponSprites[ 11 ].length; i++ )
				{
					if( weaponSprites[ 11 ][ i ] != null )
					{
						weaponSprites[ 11 ][ i ].releaseImages();
					}
				}
			break;
			case 14:
				for( int i = 0; i < weaponSprites[ 14 ].length; i++ )
				{
					if( weaponSprites[ 14 ][ i ] != null )
					{
						weaponSprites[ 14 ][ i ].releaseImages();
					}
				}
			break;
			case 15:
				for( int i = 0; i < weaponSprites[ 12 ].length; i++ )
				{
					if( weaponSprites[ 12 ][ i ] != null )
					{
						weaponSprites[ 12 ][ i ].releaseImages();
					}
				}
				break;
			case 16:
				for( int i = 0; i < weaponSprites[ 13 ].length; i++ )
				{
					if( weaponSprites[ 13 ][ i ] != null )
					{
						weaponSprites[ 13 ][ i ].releaseImages();
					}
				}
				break;
			case 17:
				for( int i = 0; i < weaponSprites[ 18 ].length; i++ )
				{
					if( weaponSprites[ 18 ][ i ] != null )
					{
						weaponSprites[ 18 ][ i ].releaseImages();
					}
				}
				break;
			case 18:
				for( int i = 0; i < weaponSprites[ 15 ].length; i++ )
				{
					if( weaponSprites[ 15 ][ i ] != null )
					{
						weaponSprites[ 15 ][ i ].releaseImages();
					}
				}
				break;
			case 19:
				for( int i = 0; i < weaponSprites[ 10 ].length; i++ )
				{
					if( weaponSprites[ 10 ][ i ] != null )
					{
						weaponSprites[ 10 ][ i ].releaseImages();
					}
				}
			break;
			case 20:
				for( int i = 0; i < weaponSprites[ 16 ].length; i++ )
				{
					if( weaponSprites[ 16 ][ i ] != null )
					{
						weaponSprites[ 16 ][ i ].releaseImages();
					}
				}
				break;
			}
		}
	}

	
	/**
	 * release stage
	 */
	public static void releaseStage( int _stage )
	{
		// _stage is used directly as the row index, so it must be 0 to 3. Once loaded, any other
		// value throws ArrayIndexOutOfBoundsException.
		if( loaded )
		{
			// release stage sprites
			for( int i = 0; i < stageSprites[ _stage ].length; i++ )
			{
				if( stageSprites[ _stage ][ i ] != null )
				{
					// Only the images are released; the Frame objects stay in the row.
					stageSprites[ _stage ][ i ].releaseImages();
				}
			}
		}
	}
	
		
	
	/**
	 * release zombie
	 */
	public static void releaseZombie( int _zombie )
	{
		if( loaded )
		{
			// Enemy codes 101 to 111 select rows 0 to 10, so code 105 reaches row 4, the bat row.
			// Other codes match nothing.
			switch( _zombie )
			{
			case 101:
				for( int i = 0; i < zombieSprites[ 0 ].length; i++ )
				{
					if( zombieSprites[ 0 ][ i ] != null )
					{
						zombieSprites[ 0 ][ i ].releaseImages();
					}
				}
				break;
			case 102:
				for( int i = 0; i < zombieSprites[ 1 ].length; i++ )
				{
					if( zombieSprites[ 1 ][ i ] != null )
					{
						zombieSprites[ 1 ][ i ].releaseImages();
					}
				}
				break;
			case 103:
				for( int i = 0; i < zombieSprites[ 2 ].length; i++ )
				{
					if( zombieSprites[ 2 ][ i ] != null )
					{
						zombieSprites[ 2 ][ i ].releaseImages();
					}
				}
				break;
				
			case 104:
				for( int z = 0; z < zombieSprites[ 3 ].length; z++ )
				{
					if( zombieSprites[ 3 ][ z ] != null )
					{
						zombieSprites[ 3 ][ z ].releaseImages();
					}
				}
				break;

			case 105:
				for( int z = 0; z < zombieSprites[ 4 ].length; z++ )
				{
					if( zombieSprites[ 4 ][ z ] != null )
					{
						zombieSprites[ 4 ][ z ].releaseImages();
					}
				}
				break;
			case 106:
				for( int z = 0; z < zombieSprites[ 5 ].length; z++ )
				{
					if( zombieSprites[ 5 ][ z ] != null )
					{
						zombieSprites[ 5 ][ z ].releaseImages();
					}
				}
				break;
			case 107:
				for( int z = 0; z < zombieSprites[ 6 ].length; z++ )
				{
					if( zombieSprites[ 6 ][ z ] != null )
					{
						zombieSprites[ 6 ][ z ].releaseImages();
					}
				}
				break;
			case 108:
				for( int i = 0; i < zombieSprites[ 7 ].length; i++ )
				{
					if( zombieSprites[ 7 ][ i ] != null )
					{
						zombieSprites[ 7 ][ i ].releaseImages();
					}
				}
				break;
			case 109:
				for( int i = 0; i < zombieSprites[ 8 ].length; i++ )
				{
					if( zombieSprites[ 8 ][ i ] != null )
					{
						zombieSprites[ 8 ][ i ].releaseImages();
					}
				}
				break;
			case 110:
				for( int i = 0; i < zombieSprites[ 9 ].length; i++ )
				{
					if( zombieSprites[ 9 ][ i ] != null )
					{
						zombieSprites[ 9 ][ i ].releaseImages();
					}
				}
				break;
			case 111:
				for( int i = 0; i < zombieSprites[ 10 ].length; i++ )
				{
					if( zombieSprites[ 10 ][ i ] != null )
					{
						zombieSprites[ 10 ][ i ].releaseImages();
					}
				}
				break;
			}
			// Costume frames are released on every call while loaded, whatever the code, even an
			// unmatched one.
			for( int i = 0; i < costumeSprites.length; i++ )
			{
				if( costumeSprites[ i ] != null )
				{
					costumeSprites[ i ].releaseImages();
				}
			}
		}
	}
	
	/**
	 * release boss
	 */
	public static void releaseBoss( int _boss )
	{
		if( loaded )
		{
			// Only code 151 is handled, and it maps to boss row 0. Other codes do nothing.
			switch( _boss )
			{
			case 151:
				for( int i = 0; i < bossSprites[ 0 ].length; i++ )
				{
					if( bossSprites[ 0 ][ i ] != null )
					{
						bossSprites[ 0 ][ i ].releaseImages();
					}
				}
				break;
			}
		}
	}
	
	/**
	 * release object sprites
	 */
	public static void releaseObjects()
	{
		// Releases both object tables together, skipping any empty slots.
		if( loaded )
		{
			// release object sprites
			for( int i = 0; i < objectSprites.length; i++ )
			{
				if( objectSprites[ i ] != null )
				{
					objectSprites[ i ].releaseImages();
				}
			}
			// release game object sprites
			for( int i = 0; i < gameObjectSprites.length; i++ )
			{
				if( gameObjectSprites[ i ] != null )
				{
					gameObjectSprites[ i ].releaseImages();
				}
			}
		}
	}
	
	/**
	 * release interface sprites
	 */
	public static void releaseInterface()
	{
		// Covers the interface, number, rank letter, interface weapon, aim and message tables.
		// Enemy HP, result, PVP, face, tutorial, title and logo frames are not touched here.
		if( loaded )
		{
			// release interface sprites
			for( int i = 0; i < interfaceSprites.length; i++ )
			{
				if( interfaceSprites[ i ] != null )
				{
					interfaceSprites[ i ].releaseImages();
				}
			}
			// release number sprites
			for( int i = 0; i < numberSprites.length; i++ )
			{
				// The inner loop walks every slot of each row, so the null check skips slots past
				// the end of a shorter id table.
				for( int j = 0; j < numberSprites[ i ].length; j++ )
				{
					if( numberSprites[ i ][ j ] != null )
					{
						numberSprites[ i ][ j ].releaseImages();
					}
				}
			}
			// release rank alphabet sprites
			for( int i = 0; i < rankAlphabetSprites.length; i++ )
			{
				for( int j = 0; j < rankAlphabetSprites[ i ].length; j++ )
				{
					if( rankAlphabetSprites[ i ][ j ] != null )
					{
						rankAlphabetSprites[ i ][ j ].releaseImages();
					}
				}
			}
			// release interface weapon sprites
			for( int i = 0; i < interfaceWeaponSprites.length; i++ )
			{
				if( interfaceWeaponSprites[ i ] != null )
				{
					interfaceWeaponSprites[ i ].releaseImages();
				}
			}
			// release aim sprites
			for( int i = 0; i < aimSprites.length; i++ )
			{
				if( aimSprites[ i ] != null )
				{
					aimSprites[ i ].releaseImages();
				}
			}
			// release message sprites
			for( int i = 0; i < messageSprites.length; i++ )
			{
				if( messageSprites[ i ] != null )
				{
					messageSprites[ i ].releaseImages();
				}
			}
		}
	}
	
	/**
	 * release result sprites
	 */
	public static void releaseResult()
	{
		if( loaded )
		{
			// release result sprites
			Frame.releaseAll( resultSprites );
		}
	}
	
	/**
	 * release effect sprites
	 */
	public static void releaseEffects()
	{
		if( loaded )
		{
			// release effect sprites
			for( int i = 0; i < effectSprites.length; i++ )
			{
				// All six effect rows are released, including rows 0 to 3, which were filled from
				// the shared table.
				for( int j = 0; j < effectSprites[ i ].length; j++ )
				{
					if( effectSprites[ i ][ j ] != null )
						effectSprites[ i ][ j ].releaseImages();
				}
			}
		}
	}

	/**
	 * 循环加载精灵帧
	 */
	public static void loadSprites(Frame[] _framesGroup, String _fileName, int[] _frameId, int _count)
	{
		// Fills slots 0 to _count - 1 with frames from _fileName, taking the id at the same
		// position. _count must not exceed either array's length, and slots from _count on are
		// left unchanged. For example, a three-id table fills a weapon row completely, while a
		// two-id table leaves slot 2 of a new row null.
		for(int i = 0, j = 0; i < _count; i++, j++)
		{
			_framesGroup[i] = new Frame(_fileName, _frameId[j]);
		}
	}

}
