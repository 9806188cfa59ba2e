/*
 * Keeps one static array of Frame objects for each menu image sheet and manages them as a set.
 * loadAll must run first: it sizes each array from the regions table of the matching Data class,
 * fills each slot with a Frame that pairs the sheet's file name with one region, then points six
 * alias fields at some of those arrays. After that, loadGroup, loadTitle and load call load() on
 * the frames of chosen sheets, and unload passes the logo and title arrays to Frame.unloadAll.
 * resetAll and releaseAll pass every array to the Frame helpers of the same name, and releaseAll
 * also clears the loaded flag so the next loadAll builds new arrays. Apart from loadAll and
 * getGroupCount, every public method does nothing while that flag is false.
 */
package com.game.menu.image;

import android.app.Activity;

import com.app.util.ImageMenuBase;
import com.app.util.Log2;
import com.app.graphics.Frame;
import com.game.menu.image.data.AchievementData;
import com.game.menu.image.data.AttendanceData;
import com.game.menu.image.data.BaseBoardData;
import com.game.menu.image.data.BaseWindowData;
import com.game.menu.image.data.BuffWindowData;
import com.game.menu.image.data.ButtonData;
import com.game.menu.image.data.CardContentsData;
import com.game.menu.image.data.CardData;
import com.game.menu.image.data.CardEffectData;
import com.game.menu.image.data.ChargeData;
import com.game.menu.image.data.ClassData;
import com.game.menu.image.data.FacebookData;
import com.game.menu.image.data.GachaEventCardBackData;
import com.game.menu.image.data.GachaEventDownData;
import com.game.menu.image.data.GachaEventMainData;
import com.game.menu.image.data.GachaEventMainLoopData;
import com.game.menu.image.data.GachaEventSelectData;
import com.game.menu.image.data.GachaEventSideData;
import com.game.menu.image.data.GachaWindowData;
import com.game.menu.image.data.GameMenuData;
import com.game.menu.image.data.GiftData;
import com.game.menu.image.data.GoogleData;
import com.game.menu.image.data.GunData;
import com.game.menu.image.data.GunWindowData;
import com.game.menu.image.data.LevelUpData;
import com.game.menu.image.data.LoadingData;
import com.game.menu.image.data.LogoData;
import com.game.menu.image.data.MainMenuData;
import com.game.menu.image.data.NumberAreaData;
import com.game.menu.image.data.NumberCardData;
import com.game.menu.image.data.NumberGiftData;
import com.game.menu.image.data.NumberItemData;
import com.game.menu.image.data.NumberLevelData;
import com.game.menu.image.data.NumberSkyBlueData;
import com.game.menu.image.data.NumberWhiteData;
import com.game.menu.image.data.PresentCardData;
import com.game.menu.image.data.PresentData;
import com.game.menu.image.data.ReadyData;
import com.game.menu.image.data.SetupWindowData;
import com.game.menu.image.data.ShopWindowData;
import com.game.menu.image.data.SideBarData;
import com.game.menu.image.data.SpecialData;
import com.game.menu.image.data.SurveyData;
import com.game.menu.image.data.TitleData;
import com.game.menu.image.data.UpgradeData;
import com.game.menu.image.data.WindowData;

public class GlobalImageMenu extends ImageMenuBase
{
	/**
	 * Each array stays null until loadAll runs, then has exactly as many slots as its Data class
	 * has regions; a regions table of 12 entries gives 12 slots. This one is group 1 in loadGroup,
	 * and nameSheets also exposes it as common.
	 */
	public static Frame [] mainMenuImages;
	/**
	 * Group 2 in loadGroup; nameSheets exposes the same array as buttonParts.
	 */
	public static Frame [] shopWindowImages;
	public static Frame [] gunImages;
	public static Frame [] gunWindowImages;
	/**
	 * Group 5 in loadGroup; the popupTitles alias refers to this same array.
	 */
	public static Frame [] buffWindowImages;
	public static Frame [] readyImages;
	public static Frame [] levelUpImages;
	public static Frame [] setupWindowImages;
	public static Frame [] classImages;
	/**
	 * Group 10 in loadGroup; the items alias shares this array.
	 */
	public static Frame [] chargeImages;
	public static Frame [] cardImages;
	public static Frame [] cardContentsImages;
	public static Frame [] cardEffectImages;
	public static Frame [] gachaWindowImages;
	/**
	 * The six gacha event arrays from here down are loaded one per group, numbers 15 to 20 in
	 * field order, each from its own sheet file and its own regions table.
	 */
	public static Frame [] gachaEventCardBackImages;
	public static Frame [] gachaEventDownImages;
	public static Frame [] gachaEventMainImages;
	public static Frame [] gachaEventMainLoopImages;
	public static Frame [] gachaEventSelectImages;
	public static Frame [] gachaEventSideImages;
	/**
	 * Group 21 in loadGroup; exposed as labels by nameSheets.
	 */
	public static Frame [] achievementImages;
	/**
	 * Group 22 in loadGroup; exposed as scrollBar by nameSheets.
	 */
	public static Frame [] sideBarImages;
	public static Frame [] upgradeImages;
	public static Frame [] presentImages;
	public static Frame [] gameMenuImages;
	public static Frame [] baseBoardImages;
	public static Frame [] basewindowImages;
	public static Frame [] googleImages;
	public static Frame [] facebookImages;
	/**
	 * Group 30 in loadGroup, which load() also calls; unload passes this array to Frame.unloadAll.
	 */
	public static Frame [] logoImages;
	public static Frame [] windowImages;
	public static Frame [] surveyImages;
	public static Frame [] loadingImages;
	public static Frame [] specialImages;
	/**
	 * Has no group number of its own: group 35 loads this array together with the gift and
	 * attendance arrays, in that order.
	 */
	public static Frame [] buttonImages;
	public static Frame [] giftImages;
	public static Frame [] attendanceImages;
	/**
	 * Group 36, the only sheet that case loads.
	 */
	public static Frame [] presentCardImages;
	/**
	 * Group 37 loads this array alone, while the other six number arrays below all load together
	 * in group 38.
	 */
	public static Frame [] numberWhiteImages;
	public static Frame [] numberSkyBlueImages;
	public static Frame [] numberCardImages;
	public static Frame [] numberLevelImages;
	public static Frame [] numberItemImages;
	public static Frame [] numberAreaImages;
	public static Frame [] numberGiftImages;
	/**
	 * No loadGroup case loads this array; loadTitle, which load() calls, is the only path that
	 * calls load() on its frames.
	 */
	public static Frame [] titleImages;
	
    /**
     * Set by the first loadAll and cleared only by releaseAll. While it is false the arrays may
     * still be null, so every method that touches them tests it first.
     */
    private static boolean loaded = false;

    // Creates the frame arrays for every menu image sheet; the images themselves are loaded per group.
    public static void loadAll(Activity activity)
    {
        // Only the first call, or the first after releaseAll, builds anything; later calls return
        // at once and keep the existing Frame objects.
        if (!loaded)
        {
            // Raised before any array is built; the other methods test only this flag, not the
            // arrays, so they assume that all the building below has been done.
            loaded = true;
            
            // Each length is read from the matching Data class, so adding a region there adds a
            // slot here with no other change. A regions table of length 0 gives an empty array,
            // and the loops below and in loadGroup then run zero times.
            mainMenuImages = new Frame[MainMenuData.regions.length];
            shopWindowImages = new Frame[ShopWindowData.regions.length];
            gunImages = new Frame[GunData.regions.length];
            gunWindowImages = new Frame[GunWindowData.regions.length];
            buffWindowImages = new Frame[BuffWindowData.regions.length];
            readyImages = new Frame[ReadyData.regions.length];
            levelUpImages = new Frame[LevelUpData.regions.length];
            setupWindowImages = new Frame[SetupWindowData.regions.length];
            classImages = new Frame[ClassData.regions.length];
            chargeImages = new Frame[ChargeData.regions.length];
            cardImages = new Frame[CardData.regions.length];
            cardContentsImages = new Frame[CardContentsData.regions.length];
            cardEffectImages = new Frame[CardEffectData.regions.length];
            gachaWindowImages = new Frame[GachaWindowData.regions.length];
            gachaEventCardBackImages = new Frame[GachaEventCardBackData.regions.length];
            gachaEventDownImages = new Frame[GachaEventDownData.regions.length];
            gachaEventMainImages = new Frame[GachaEventMainData.regions.length];
            gachaEventMainLoopImages = new Frame[GachaEventMainLoopData.regions.length];
            gachaEventSelectImages = new Frame[GachaEventSelectData.regions.length];
            gachaEventSideImages = new Frame[GachaEventSideData.regions.length];
            achievementImages = new Frame[AchievementData.regions.length];
            sideBarImages = new Frame[SideBarData.regions.length];
            upgradeImages = new Frame[UpgradeData.regions.length];
            presentImages = new Frame[PresentData.regions.length];
            gameMenuImages = new Frame[GameMenuData.regions.length];
            baseBoardImages = new Frame[BaseBoardData.regions.length];
            basewindowImages = new Frame[BaseWindowData.regions.length];
            googleImages = new Frame[GoogleData.regions.length];
            facebookImages = new Frame[FacebookData.regions.length];
            logoImages = new Frame[LogoData.regions.length];
            windowImages = new Frame[WindowData.regions.length];
            surveyImages = new Frame[SurveyData.regions.length];
            loadingImages = new Frame[LoadingData.regions.length];
            specialImages = new Frame[SpecialData.regions.length];
            buttonImages = new Frame[ButtonData.regions.length];
            giftImages = new Frame[GiftData.regions.length];
            attendanceImages = new Frame[AttendanceData.regions.length];
            presentCardImages = new Frame[PresentCardData.regions.length];
            numberWhiteImages = new Frame[NumberWhiteData.regions.length];
            numberSkyBlueImages = new Frame[NumberSkyBlueData.regions.length];
            numberCardImages = new Frame[NumberCardData.regions.length];
            numberLevelImages = new Frame[NumberLevelData.regions.length];
            numberItemImages = new Frame[NumberItemData.regions.length];
            numberAreaImages = new Frame[NumberAreaData.regions.length];
            numberGiftImages = new Frame[NumberGiftData.regions.length];
            titleImages = new Frame[TitleData.regions.length];

            // r advances together with i and so always equals it, which gives slot i region i.
            // With 3 regions, slots 0, 1 and 2 receive regions 0, 1 and 2.
            for (int i = 0, r = 0; i < mainMenuImages.length; i++, r++)
            {
            	// The file name is the same for every slot of one array and only the region
            	// differs, so all frames of an array refer to the same sheet file.
            	mainMenuImages[i] = new Frame("img_menu_mainmenu.bar", MainMenuData.regions[r]);
            }
            for (int i = 0, r = 0; i < shopWindowImages.length; i++, r++)
            {
            	shopWindowImages[i] = new Frame("img_menu_shopwindow.bar", ShopWindowData.regions[r]);
            }
            for (int i = 0, r = 0; i < gunImages.length; i++, r++)
            {
            	gunImages[i] = new Frame("img_menu_gun.bar", GunData.regions[r]);
            }
            for (int i = 0, r = 0; i < gunWindowImages.length; i++, r++)
            {
            	gunWindowImages[i] = new Frame("img_menu_gunwindow.bar", GunWindowData.regions[r]);
            }
            for (int i = 0, r = 0; i < buffWindowImages.length; i++, r++)
            {
            	buffWindowImages[i] = new Frame("img_menu_buffwindow.bar", BuffWindowData.regions[r]);
            }
            for (int i = 0, r = 0; i < readyImages.length; i++, r++)
            {
            	readyImages[i] = new Frame("img_menu_ready.bar", ReadyData.regions[r]);
            }
            for (int i = 0, r = 0; i < levelUpImages.length; i++, r++)
            {
            	levelUpImages[i] = new Frame("img_menu_levelup.bar", LevelUpData.regions[r]);
            }
            for (int i = 0, r = 0; i < setupWindowImages.length; i++, r++)
            {
            	setupWindowImages[i] = new Frame("img_menu_setupwindow.bar", SetupWindowData.regions[r]);
            }
            for (int i = 0, r = 0; i < classImages.length; i++, r++)
            {
            	classImages[i] = new Frame("img_menu_class.bar", ClassData.regions[r]);
            }
            for (int i = 0, r = 0; i < chargeImages.length; i++, r++)
            {
            	chargeImages[i] = new Frame("img_menu_charge.bar", ChargeData.regions[r]);
            }
            for (int i = 0, r = 0; i < cardImages.length; i++, r++)
            {
            	cardImages[i] = new Frame("img_menu_card.bar", CardData.regions[r]);
            }
            for (int i = 0, r = 0; i < cardContentsImages.length; i++, r++)
            {
            	cardContentsImages[i] = new Frame("img_menu_cardcontents.bar", CardContentsData.regions[r]);
            }
            for (int i = 0, r = 0; i < cardEffectImages.length; i++, r++)
            {
            	cardEffectImages[i] = new Frame("img_menu_cardeffect.bar", CardEffectData.regions[r]);
            }
            for (int i = 0, r = 0; i < gachaWindowImages.length; i++, r++)
            {
            	gachaWindowImages[i] = new Frame("img_menu_gachawindow.bar", GachaWindowData.regions[r]);
            }
            for (int i = 0, r = 0; i < gachaEventCardBackImages.length; i++, r++)
            {
            	gachaEventCardBackImages[i] = new Frame("img_menu_gachaevent_cardback.bar", GachaEventCardBackData.regions[r]);
            }
            for (int i = 0, r = 0; i < gachaEventDownImages.length; i++, r++)
            {
            	gachaEventDownImages[i] = new Frame("img_menu_gachaevent_down.bar", GachaEventDownData.regions[r]);
            }
            for (int i = 0, r = 0; i < gachaEventMainImages.length; i++, r++)
            {
            	gachaEventMainImages[i] = new Frame("img_menu_gachaevent_main.bar", GachaEventMainData.regions[r]);
            }
            for (int i = 0, r = 0; i < gachaEventMainLoopImages.length; i++, r++)
            {
            	gachaEventMainLoopImages[i] = new Frame("img_menu_gachaevent_mainloop.bar", GachaEventMainLoopData.regions[r]);
            }
            for (int i = 0, r = 0; i < gachaEventSelectImages.length; i++, r++)
            {
            	gachaEventSelectImages[i] = new Frame("img_menu_gachaevent_select.bar", GachaEventSelectData.regions[r]);
            }
            for (int i = 0, r = 0; i < gachaEventSideImages.length; i++, r++)
            {
            	gachaEventSideImages[i] = new Frame("img_menu_gachaevent_side.bar", GachaEventSideData.regions[r]);
            }
            for (int i = 0, r = 0; i < achievementImages.length; i++, r++)
            {
            	achievementImages[i] = new Frame("img_menu_achievement.bar", AchievementData.regions[r]);
            }
            for (int i = 0, r = 0; i < sideBarImages.length; i++, r++)
            {
            	sideBarImages[i] = new Frame("img_menu_sidebar.bar", SideBarData.regions[r]);
            }
            for (int i = 0, r = 0; i < upgradeImages.length; i++, r++)
            {
            	upgradeImages[i] = new Frame("img_menu_upgrade.bar", UpgradeData.regions[r]);
            }
            for (int i = 0, r = 0; i < presentImages.length; i++, r++)
            {
            	presentImages[i] = new Frame("img_menu_present.bar", PresentData.regions[r]);
            }
            for (int i = 0, r = 0; i < gameMenuImages.length; i++, r++)
            {
            	gameMenuImages[i] = new Frame("img_menu_gamemenu.bar", GameMenuData.regions[r]);
            }
            for (int i = 0, r = 0; i < baseBoardImages.length; i++, r++)
            {
            	baseBoardImages[i] = new Frame("img_menu_baseboard.bar", BaseBoardData.regions[r]);
            }
            for (int i = 0, r = 0; i < basewindowImages.length; i++, r++)
            {
            	basewindowImages[i] = new Frame("img_menu_basewindow.bar", BaseWindowData.regions[r]);
            }
            for (int i = 0, r = 0; i < googleImages.length; i++, r++)
            {
            	googleImages[i] = new Frame("img_menu_google.bar", GoogleData.regions[r]);
            }
            for (int i = 0, r = 0; i < facebookImages.length; i++, r++)
            {
            	facebookImages[i] = new Frame("img_menu_facebook.bar", FacebookData.regions[r]);
            }
            for (int i = 0, r = 0; i < logoImages.length; i++, r++)
            {
            	logoImages[i] = new Frame("img_menu_logo.bar", LogoData.regions[r]);
            }
            for (int i = 0, r = 0; i < windowImages.length; i++, r++)
            {
            	windowImages[i] = new Frame("img_menu_window.bar", WindowData.regions[r]);
            }
            for (int i = 0, r = 0; i < surveyImages.length; i++, r++)
            {
            	surveyImages[i] = new Frame("img_menu_survey.bar", SurveyData.regions[r]);
            }
            for (int i = 0, r = 0; i < loadingImages.length; i++, r++)
            {
            	loadingImages[i] = new Frame("img_menu_loading.bar", LoadingData.regions[r]);
            }
            for (int i = 0, r = 0; i < specialImages.length; i++, r++)
            {
            	specialImages[i] = new Frame("img_menu_special.bar", SpecialData.regions[r]);
            }
            for (int i = 0, r = 0; i < buttonImages.length; i++, r++)
            {
            	buttonImages[i] = new Frame("img_menu_button.bar", ButtonData.regions[r]);
            }
            for (int i = 0, r = 0; i < giftImages.length; i++, r++)
            {
            	giftImages[i] = new Frame("img_menu_gift.bar", GiftData.regions[r]);
            }
            for (int i = 0, r = 0; i < attendanceImages.length; i++, r++)
            {
            	attendanceImages[i] = new Frame("img_menu_attendance.bar", AttendanceData.regions[r]);
            }
            for (int i = 0, r = 0; i < presentCardImages.length; i++, r++)
            {
            	presentCardImages[i] = new Frame("img_menu_presentcard.bar", PresentCardData.regions[r]);
            }
            for (int i = 0, r = 0; i < numberWhiteImages.length; i++, r++)
            {
            	numberWhiteImages[i] = new Frame("img_menu_number_white.bar", NumberWhiteData.regions[r]);
            }
            for (int i = 0, r = 0; i < numberSkyBlueImages.length; i++, r++)
            {
            	numberSkyBlueImages[i] = new Frame("img_menu_number_skyblue.bar", NumberSkyBlueData.regions[r]);
            }
            for (int i = 0, r = 0; i < numberCardImages.length; i++, r++)
            {
            	numberCardImages[i] = new Frame("img_menu_number_card.bar", NumberCardData.regions[r]);
            }
            for (int i = 0, r = 0; i < numberLevelImages.length; i++, r++)
            {
            	numberLevelImages[i] = new Frame("img_menu_number_level.bar", NumberLevelData.regions[r]);
            }
            for (int i = 0, r = 0; i < numberItemImages.length; i++, r++)
            {
            	numberItemImages[i] = new Frame("img_menu_number_item.bar", NumberItemData.regions[r]);
            }
            for (int i = 0, r = 0; i < numberAreaImages.length; i++, r++)
            {
            	numberAreaImages[i] = new Frame("img_menu_number_area.bar", NumberAreaData.regions[r]);
            }
            for (int i = 0, r = 0; i < numberGiftImages.length; i++, r++)
            {
            	numberGiftImages[i] = new Frame("img_menu_number_gift.bar", NumberGiftData.regions[r]);
            }
            for (int i = 0, r = 0; i < titleImages.length; i++, r++)
            {
            	titleImages[i] = new Frame("img_menu_title.bar", TitleData.regions[r]);
            }
            // Must run after all the allocations above, because it copies array references. Called
            // earlier, it would leave the aliases null. Running it on each rebuild moves them to
            // the new arrays rather than the released ones.
            nameSheets();
        }
    }
    
    public static void resetAll()
    {
    	// Skipped before loadAll, while the arrays are null. Also skipped after releaseAll: the
    	// fields still hold the released arrays there, but the flag is false.
    	if (loaded)
    	{
        	// Each of the 46 arrays goes to Frame.resetAll in declaration order, and what
        	// resetting does to a frame is decided inside Frame. The alias fields are not passed
        	// because each one is an array already in this list; common, for example, is
        	// mainMenuImages.
        	Frame.resetAll(mainMenuImages);
        	Frame.resetAll(shopWindowImages);
	        Frame.resetAll(gunImages);
	        Frame.resetAll(gunWindowImages);
	        Frame.resetAll(buffWindowImages);
	        Frame.resetAll(readyImages);
	        Frame.resetAll(levelUpImages);
	        Frame.resetAll(setupWindowImages);
	        Frame.resetAll(classImages);
	        Frame.resetAll(chargeImages);
	        Frame.resetAll(cardImages);
	        Frame.resetAll(cardContentsImages);
	        Frame.resetAll(cardEffectImages);
	        Frame.resetAll(gachaWindowImages);
	        Frame.resetAll(gachaEventCardBackImages);
	        Frame.resetAll(gachaEventDownImages);
	        Frame.resetAll(gachaEventMainImages);
	        Frame.resetAll(gachaEventMainLoopImages);
	        Frame.resetAll(gachaEventSelectImages);
	        Frame.resetAll(gachaEventSideImages);
	        Frame.resetAll(achievementImages);
	        Frame.resetAll(sideBarImages);
	        Frame.resetAll(upgradeImages);
	        Frame.resetAll(presentImages);
	        Frame.resetAll(gameMenuImages);
	        Frame.resetAll(baseBoardImages);
	        Frame.resetAll(basewindowImages);
	        Frame.resetAll(googleImages);
	        Frame.resetAll(facebookImages);
	        Frame.resetAll(logoImages);
	        Frame.resetAll(windowImages);
	        Frame.resetAll(surveyImages);
	        Frame.resetAll(loadingImages);
	        Frame.resetAll(specialImages);
	        Frame.resetAll(buttonImages);
	        Frame.resetAll(giftImages);
	        Frame.resetAll(attendanceImages);
	        Frame.resetAll(presentCardImages);
	        Frame.resetAll(numberWhiteImages);
	        Frame.resetAll(numberSkyBlueImages);
	        Frame.resetAll(numberCardImages);
	        Frame.resetAll(numberLevelImages);
	        Frame.resetAll(numberItemImages);
	        Frame.resetAll(numberAreaImages);
	        Frame.resetAll(numberGiftImages);
	        Frame.resetAll(titleImages);
    	}
    }
    
    public static void releaseAll()
    {
        // Releases only what loadAll built; the flag is cleared after this block either way.
        if (loaded)
        {
        	// The same 46 arrays in the same order as resetAll. The aliases are left out for the
        	// same reason: releasing mainMenuImages already covers common.
        	Frame.releaseAll(mainMenuImages);
        	Frame.releaseAll(shopWindowImages);
	        Frame.releaseAll(gunImages);
	        Frame.releaseAll(gunWindowImages);
	        Frame.releaseAll(buffWindowImages);
	        Frame.releaseAll(readyImages);
	        Frame.releaseAll(levelUpImages);
	        Frame.releaseAll(setupWindowImages);
	        Frame.releaseAll(classImages);
	        Frame.releaseAll(chargeImages);
	        Frame.releaseAll(cardImages);
	        Frame.releaseAll(cardContentsImages);
	        Frame.releaseAll(cardEffectImages);
	        Frame.releaseAll(gachaWindowImages);
	        Frame.releaseAll(gachaEventCardBackImages);
	        Frame.releaseAll(gachaEventDownImages);
	        Frame.releaseAll(gachaEventMainImages);
	        Frame.releaseAll(gachaEventMainLoopImages);
	        Frame.releaseAll(gachaEventSelectImages);
	        Frame.releaseAll(gachaEventSideImages);
	        Frame.releaseAll(achievementImages);
	        Frame.releaseAll(sideBarImages);
	        Frame.releaseAll(upgradeImages);
	        Frame.releaseAll(presentImages);
	        Frame.releaseAll(gameMenuImages);
	        Frame.releaseAll(baseBoardImages);
	        Frame.releaseAll(basewindowImages);
	        Frame.releaseAll(googleImages);
	        Frame.releaseAll(facebookImages);
	        Frame.releaseAll(logoImages);
	        Frame.releaseAll(windowImages);
	        Frame.releaseAll(surveyImages);
	        Frame.releaseAll(loadingImages);
	        Frame.releaseAll(specialImages);
	        Frame.releaseAll(buttonImages);
	        Frame.releaseAll(giftImages);
	        Frame.releaseAll(attendanceImages);
	        Frame.releaseAll(presentCardImages);
	        Frame.releaseAll(numberWhiteImages);
	        Frame.releaseAll(numberSkyBlueImages);
	        Frame.releaseAll(numberCardImages);
	        Frame.releaseAll(numberLevelImages);
	        Frame.releaseAll(numberItemImages);
	        Frame.releaseAll(numberAreaImages);
	        Frame.releaseAll(numberGiftImages);
	        Frame.releaseAll(titleImages);
        }

        // Clearing the flag makes the next loadAll allocate new arrays and new Frame objects.
        // Until then, the fields and aliases still refer to the released arrays, and resetAll,
        // loadTitle, loadGroup and unload all return without touching them.
        loaded = false;
    }
    
	public static void placeholder()
	{

	}
	
	public static void loadTitle()
	{
		// Before loadAll titleImages is null, so the flag check stops the loop from dereferencing
		// it.
		if (loaded)
		{
			Log2.log("GlobalImageMenu", "ImgTitle Load");
			for (int i = 0; i < titleImages.length; i++)
			{
				// The arrays are public and writable, so a slot could be set to null from outside;
				// such slots are skipped rather than dereferenced. Right after loadAll no slot is
				// null.
				if (titleImages[i] != null) titleImages[i].load();
			}
		}
	}
	
    // Loads the images of one menu group; unknown group numbers are ignored.
    public static void loadGroup(int groupNumber)
    {
        // Before loadAll every array is null, so every group number is ignored until then.
        if (loaded)
        {
            // Groups 1 to 34 map to one sheet each, in the order the fields are declared. Group 35
            // loads three sheets, 36 and 37 one each, and 38 six. Numbers 0, negatives and 39 or
            // above match no case and do nothing.
            switch (groupNumber)
            {
	            case 1:
	            {
		            // Most cases write a log line under the same tag before their loop; cases 36
		            // and 37 write none.
		            Log2.log("GlobalImageMenu", "ImgMainMenu Load");
		            for (int i = 0; i < mainMenuImages.length; i++)
		            {
			            // Null slots are skipped, as in loadTitle.
			            if (mainMenuImages[i] != null) mainMenuImages[i].load();
		            }
		            // Each case ends in break; without it, group 1 would fall through and also
		            // load group 2's sheet.
		            break;
	            }
	            case 2:
	            {
		            Log2.log("GlobalImageMenu", "ImgShopWindow Load");
		            for (int i = 0; i < shopWindowImages.length; i++)
		            {
			            if (shopWindowImages[i] != null) shopWindowImages[i].load();
		            }
		            break;
	            }
	            case 3:
	            {
		            Log2.log("GlobalImageMenu", "ImgGun Load");
		            for (int i = 0; i < gunImages.length; i++)
		            {
			            if (gunImages[i] != null) gunImages[i].load();
		            }
		            break;
	            }
	            case 4:
	            {
		            Log2.log("GlobalImageMenu", "ImgGunWindow Load");
		            for (int i = 0; i < gunWindowImages.length; i++)
		            {
			            if (gunWindowImages[i] != null) gunWindowImages[i].load();
		            }
		            break;
	            }
	            case 5:
	            {
		            Log2.log("GlobalImageMenu", "ImgBuffWindow Load");
		            for (int i = 0; i < buffWindowImages.length; i++)
		            {
			            if (buffWindowImages[i] != null) buffWindowImages[i].load();
		            }
		            break;
	            }
	            case 6:
	            {
		            Log2.log("GlobalImageMenu", "ImgReady Load");
		            for (int i = 0; i < readyImages.length; i++)
		            {
			            if (readyImages[i] != null) readyImages[i].load();
		            }
		            break;
	            }
	            case 7:
	            {
		            Log2.log("GlobalImageMenu", "ImgLevelup Load");
		            for (int i = 0; i < levelUpImages.length; i++)
		            {
			            if (levelUpImages[i] != null) levelUpImages[i].load();
		            }
		            break;
	            }
	            case 8:
	            {
		            Log2.log("GlobalImageMenu", "ImgSetup Load");
		            for (int i = 0; i < setupWindowImages.length; i++)
		            {
			            if (setupWindowImages[i] != null) setupWindowImages[i].load();
		            }
		            break;
	            }
	            case 9:
	            {
		            Log2.log("GlobalImageMenu", "ImgClass Load");
		            for (int i = 0; i < classImages.length; i++)
		            {
			            if (classImages[i] != null) classImages[i].load();
		            }
		            break;
	            }
	            case 10:
	            {
		            Log2.log("GlobalImageMenu", "ImgCharge Load");
		            for (int i = 0; i < chargeImages.length; i++)
		            {
			            if (chargeImages[i] != null) chargeImages[i].load();
		            }
		            break;
	            }
	            case 11:
	            {
		            Log2.log("GlobalImageMenu", "ImgCard Load");
		            for (int i = 0; i < cardImages.length; i++)
		            {
			            if (cardImages[i] != null) cardImages[i].load();
		            }
		            break;
	            }
	            case 12:
	            {
		            Log2.log("GlobalImageMenu", "ImgCardContents Load");
		            for (int i = 0; i < cardContentsImages.length; i++)
		            {
			            if (cardContentsImages[i] != null) cardContentsImages[i].load();
		            }
		            break;
	            }
	            case 13:
	            {
		            Log2.log("GlobalImageMenu", "ImgCardEffect Load");
		            for (int i = 0; i < cardEffectImages.length; i++)
		            {
			            if (cardEffectImages[i] != null) cardEffectImages[i].load();
		            }
		            break;
	            }
	            case 14:
	            {
		            Log2.log("GlobalImageMenu", "ImgGachaWindow Load");
		            for (int i = 0; i < gachaWindowImages.length; i++)
		            {
			            if (gachaWindowImages[i] != null) gachaWindowImages[i].load();
		            }
		            break;
	            }
	            case 15:
	            {
		            Log2.log("GlobalImageMenu", "ImgGachaEventCardBack Load");
		            for (int i = 0; i < gachaEventCardBackImages.length; i++)
		            {
			            if (gachaEventCardBackImages[i] != null) gachaEventCardBackImages[i].load();
		            }
		            break;
	            }
	            case 16:
	            {
		            Log2.log("GlobalImageMenu", "ImgGachaEventDown Load");
		            for (int i = 0; i < gachaEventDownImages.length; i++)
		            {
			            if (gachaEventDownImages[i] != null) gachaEventDownImages[i].load();
		            }
		            break;
	            }
	            case 17:
	            {
		            Log2.log("GlobalImageMenu", "ImgGachaEventMain Load");
		            for (int i = 0; i < gachaEventMainImages.length; i++)
		            {
			            if (gachaEventMainImages[i] != null) gachaEventMainImages[i].load();
		            }
		            break;
	            }
	            case 18:
	            {
		            Log2.log("GlobalImageMenu", "ImgGachaEventMainLoop Load");
		            for (int i = 0; i < gachaEventMainLoopImages.length; i++)
		            {
			            if (gachaEventMainLoopImages[i] != null) gachaEventMainLoopImages[i].load();
		            }
		            break;
	            }
	            case 19:
	            {
		            Log2.log("GlobalImageMenu", "ImgGachaEventSelect Load");
		            for (int i = 0; i < gachaEventSelectImages.length; i++)
		            {
			            if (gachaEventSelectImages[i] != null) gachaEventSelectImages[i].load();
		            }
		            break;
	            }
	            case 20:
	            {
		            Log2.log("GlobalImageMenu", "ImgGachaEventSide Load");
		            for (int i = 0; i < gachaEventSideImages.length; i++)
		            {
			            if (gachaEventSideImages[i] != null) gachaEventSideImages[i].load();
		            }
		            break;
	            }
	            case 21:
	            {
		            Log2.log("GlobalImageMenu", "ImgAchievement Load");
		            for (int i = 0; i < achievementImages.length; i++)
		            {
			            if (achievementImages[i] != null) achievementImages[i].load();
		            }
		            break;
	            }
	            case 22:
	            {
		            Log2.log("GlobalImageMenu", "ImgSideBar Load");
		            for (int i = 0; i < sideBarImages.length; i++)
		            {
			            if (sideBarImages[i] != null) sideBarImages[i].load();
		            }
		            break;
	            }
	            case 23:
	            {
		            Log2.log("GlobalImageMenu", "ImgUpgrade Load");
		            for (int i = 0; i < upgradeImages.length; i++)
		            {
			            if (upgradeImages[i] != null) upgradeImages[i].load();
		            }
		            break;
	            }
	            case 24:
	            {
		            Log2.log("GlobalImageMenu", "ImgPresent Load");
		            for (int i = 0; i < presentImages.length; i++)
		            {
			            if (presentImages[i] != null) presentImages[i].load();
		            }
		            break;
	            }
	            case 25:
	            {
		            Log2.log("GlobalImageMenu", "ImgGameMenu Load");
		            for (int i = 0; i < gameMenuImages.length; i++)
		            {
			            if (gameMenuImages[i] != null) gameMenuImages[i].load();
		            }
		            break;
	            }
	            case 26:
	            {
		            Log2.log("GlobalImageMenu", "ImgBaseBoard Load");
		            for (int i = 0; i < baseBoardImages.length; i++)
		            {
			            if (baseBoardImages[i] != null) baseBoardImages[i].load();
		            }
		            break;
	            }
	            case 27:
	            {
		            Log2.log("GlobalImageMenu", "ImgBaseWindow Load");
		            for (int i = 0; i < basewindowImages.length; i++)
		            {
			            if (basewindowImages[i] != null) basewindowImages[i].load();
		            }
		            break;
	            }
	            case 28:
	            {
		            Log2.log("GlobalImageMenu", "ImgGoogle Load");
		            for (int i = 0; i < googleImages.length; i++)
		            {
			            if (googleImages[i] != null) googleImages[i].load();
		            }
		            break;
	            }
	            case 29:
	            {
		            Log2.log("GlobalImageMenu", "ImgFacebook Load");
		            for (int i = 0; i < facebookImages.length; i++)
		            {
			            if (facebookImages[i] != null) facebookImages[i].load();
		            }
		            break;
	            }
	            case 30:
	            {
		            Log2.log("GlobalImageMenu", "ImgLogo Load");
		            for (int i = 0; i < logoImages.length; i++)
		            {
			            if (logoImages[i] != null) logoImages[i].load();
		            }
		            break;
	            }
	            case 31:
	            {
		            Log2.log("GlobalImageMenu", "ImgWindow Load");
		            for (int i = 0; i < windowImages.length; i++)
		            {
			            if (windowImages[i] != null) windowImages[i].load();
		            }
		            break;
	            }
	            case 32:
	            {
		            Log2.log("GlobalImageMenu", "ImgSurvey Load");
		            for (int i = 0; i < surveyImages.length; i++)
		            {
			            if (surveyImages[i] != null) surveyImages[i].load();
		            }
		            break;
	            }
	            case 33:
	            {
		            Log2.log("GlobalImageMenu", "ImgLoading Load");
		            for (int i = 0; i < loadingImages.length; i++)
		            {
			            if (loadingImages[i] != null) loadingImages[i].load();
		            }
		            break;
	            }
	            case 34:
	            {
		            Log2.log("GlobalImageMenu", "ImgSpecial Load");
		            for (int i = 0; i < specialImages.length; i++)
		            {
			            if (specialImages[i] != null) specialImages[i].load();
		            }
		            break;
	            }
	            // Three sheets load in one call, button then gift then attendance, each logged
	            // separately. A caller that needs only the gift frames still loads all three
	            // arrays.
	            case 35:
	            {
		            Log2.log("GlobalImageMenu", "ImgButton Load");
		            for (int i = 0; i < buttonImages.length; i++)
		            {
			            if (buttonImages[i] != null) buttonImages[i].load();
		            }
		            Log2.log("GlobalImageMenu", "ImgGift Load");
		            for (int i = 0; i < giftImages.length; i++)
		            {
			            if (giftImages[i] != null) giftImages[i].load();
		            }
		            Log2.log("GlobalImageMenu", "ImgAttendance Load");
		            for (int i = 0; i < attendanceImages.length; i++)
		            {
			            if (attendanceImages[i] != null) attendanceImages[i].load();
		            }
		            break;
	            }
	            // Loads only the present card sheet, with no log line.
	            case 36:
	            {
		            for (int i = 0; i < presentCardImages.length; i++)
		            {
			            if (presentCardImages[i] != null) presentCardImages[i].load();
		            }
		            break;
	            }
	            // The white number sheet alone, again without a log line.
	            case 37:
	            {
		            for (int i = 0; i < numberWhiteImages.length; i++)
		            {
			            if (numberWhiteImages[i] != null) numberWhiteImages[i].load();
		            }
		            break;
	            }
	            // Six number sheets in a row, sky blue through gift, each logged before its loop.
	            // A caller needing any one of them loads all six.
	            case 38:
	            {
		            Log2.log("GlobalImageMenu", "ImgNumberSkyBlue Load");
		            for (int i = 0; i < numberSkyBlueImages.length; i++)
		            {
			            if (numberSkyBlueImages[i] != null) numberSkyBlueImages[i].load();
		            }
		            Log2.log("GlobalImageMenu", "ImgNumberCard Load");
		            for (int i = 0; i < numberCardImages.length; i++)
		            {
			            if (numberCardImages[i] != null) numberCardImages[i].load();
		            }
		            Log2.log("GlobalImageMenu", "ImgNumberLevel Load");
		            for (int i = 0; i < numberLevelImages.length; i++)
		            {
			            if (numberLevelImages[i] != null) numberLevelImages[i].load();
		            }
		            Log2.log("GlobalImageMenu", "ImgNumberItem Load");
		            for (int i = 0; i < numberItemImages.length; i++)
		            {
			            if (numberItemImages[i] != null) numberItemImages[i].load();
		            }
		            Log2.log("GlobalImageMenu", "ImgNumberArea Load");
		            for (int i = 0; i < numberAreaImages.length; i++)
		            {
			            if (numberAreaImages[i] != null) numberAreaImages[i].load();
		            }
		            Log2.log("GlobalImageMenu", "ImgNumberGift Load");
		            for (int i = 0; i < numberGiftImages.length; i++)
		            {
			            if (numberGiftImages[i] != null) numberGiftImages[i].load();
		            }
		            break;
	            }
            }
        }
    }

    public static int getGroupCount()
    {
        // A fixed value, not counted from the switch, while loadGroup acts on 1 to 38. A loop with
        // i from 0 while i < 39 passes 0, which matches no case, then 1 to 38, so every numbered
        // group is loaded once.
        return 39;
    }

    /**
     * The title screen's sheets (TitlePage): the logo sheet of its first screen and the title sheet.
     * unload lets their images go when the title is left; the frames stay for a later load.
     */
    public static void load()
    {
        // Loads the logo sheet first, then the title sheet; both calls do nothing before loadAll.
        loadGroup(30);
        loadTitle();
    }

    public static void unload()
    {
        // Before loadAll both arrays are null, so the calls are skipped.
        if (loaded)
        {
            // Only these two sheets are affected; sheets loaded through loadGroup keep whatever
            // state they are in.
            Frame.unloadAll(logoImages);
            Frame.unloadAll(titleImages);
        }
    }

    /**
     * Other names of sheets, as the mission window (HomeworkWindow) calls them: labels are the
     * achievement sheet, buttonParts the shop window's, common the main menu's, scrollBar the side
     * bar, items the charge icons and popupTitles the buff window's.
     */
    public static Frame [] labels;
    /**
     * All six aliases stay null until the first loadAll reaches nameSheets, so reading one earlier
     * gives null rather than an empty array.
     */
    public static Frame [] buttonParts;
    public static Frame [] common;
    public static Frame [] scrollBar;
    public static Frame [] items;
    public static Frame [] popupTitles;

    /**
     * Assigns references and copies no arrays, so a write such as items[0] = f also changes
     * chargeImages[0]. loadAll calls it only after allocating, so after releaseAll and a new
     * loadAll the aliases follow the new arrays.
     */
    private static void nameSheets()
    {
        labels = achievementImages;
        buttonParts = shopWindowImages;
        common = mainMenuImages;
        scrollBar = sideBarImages;
        items = chargeImages;
        popupTitles = buffWindowImages;
    }
}
