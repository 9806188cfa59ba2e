/*
 * Builds every string that AnalyticsEvents sends: numbered category paths, fixed labels, and
 * formatters. The formatters turn zero-based indexes, timestamps, rank codes, store product ids
 * and card data into label text. All values are public static fields, so the event methods read
 * whatever they hold at send time.
 */
package com.evvolia.bloodyisland.analytics;

import com.app.util.Clock;
import com.app.util.DateUtil;
import com.game.logic.data.player.card.CardTable;

public class AnalyticsKeys
{
    /**
     * Each category starts with a two-digit number; some numbers are shared by a pair of paths
     * that view the same data from both sides, such as 04 and 23.
     */
    public static String STAGE_PLAY_COUNT = "01/Stage/PlayCount/";
    public static String LEVEL_PLAY_COUNT = "02/Stage/Level/PlayCount/";
    public static String STAGE_RANK = "03/Stage/Rank/";
    public static String STAGE_FIRST_PLAY = "04/Stage/Date/FirstPlay/";
    public static String DATE_STAGE_FIRST_PLAY = "04/Date/Stage/FirstPlay/";
    public static String LEVEL_UP_FIRST_PLAY = "05/LevelUp/Date/FirstPlay/";
    public static String DATE_LEVEL_UP_FIRST_PLAY = "05/Date/LevelUp/FirstPlay/";
    public static String LEVEL_UP_LAST = "06/LevelUp/Date/LastLevelUp/";
    public static String WEAPON_GET = "07/Weapon/Get/";
    public static String WEAPON_LEVEL_UP = "08/Weapon/LevelUp/";
    public static String WEAPON_MAX_LEVEL = "09/Weapon/MaxLevel/Date/FirstPlay/";
    public static String PAID_ITEM_LEVEL = "10/PaidItem/Level/";
    public static String PAID_ITEM_FIRST_BUY = "11/PaidItem/FirstBuy/Date/FirstPlay/";
    public static String PAID_ITEM_RE_BUY = "12/PaidItem/ReBuy/Date/LastBuy/";
    public static String APP_PLAY_DATE = "14/AppPlay/Date/";
    public static String GAME_ITEM = "15/GameItem/";
    public static String SURVIVAL_WAVE = "16/Survival/Wave/";
    public static String SURVIVAL_BULLET = "17/Survival/Bullet/";
    public static String CARD = "18/Card/";
    public static String GACHA_COUNT = "19/GachaCount/Level/";
    public static String GAME_PLAY_ONCE = "20/GamePlayCount/Once/";
    public static String GAME_PLAY_DAILY = "21/GamePlayCount/Daily/";
    public static String WEAPON_DATE = "22/Weapon/Date/";
    public static String STAGE_USE_ITEM = "23/Stage/UseItem/";
    public static String USE_ITEM_STAGE = "23/UseItem/Stage";
    public static String EQUIP_CARD_GAME_PLAY = "24/EquipCard/GamePlay/";
    public static String STAGE_WEAPON = "25/Stage/Weapon/";
    public static String APP_PLAY_TIME = "26/AppPlay/Time/";
    public static String STAGE_RESULT = "27/Stage/Result";

    public static String PLAY_FIRST = "PlayFirst";
    public static String PLAY_AGAIN = "PlayAgain";
    public static String FAIL = "FAIL";
    public static String DAILY = "Daily";
    public static String ONCE = "Once";
    public static String STAGE = "Stage";
    public static String SURVIVAL = "Survival";
    public static String PVP = "PvP";
    public static String SUCCESS = "Success";
    public static String FAIL_LABEL = "Fail";
    /**
     * Status codes for getUnlockOrBuy, which tests only for STATUS_UNLOCK.
     */
    public static int STATUS_UNLOCK = 1;

    public static int STATUS_BUY = 2;

    public static String buildAreaStagePath(int areaIndex, int stageIndex)
    {
        // Indexes are zero-based and printed one-based, padded to three digits: area 0 and stage 9
        // give area001/stage010/.
        return String.format("area%03d/stage%03d/", areaIndex + 1, stageIndex + 1);
    }

    public static String buildLevelKey(int starCount)
    {
        // starCount 7 gives level007; values above 999 print wider instead of being cut.
        return String.format("level%03d", starCount);
    }

    public static String getRankName(int rank)
    {
        // Code 5 maps to S and codes 1 through 4 map to A through D; any other value, 0 included,
        // stays FAIL.
        String rankName = AnalyticsKeys.FAIL;
        switch (rank)
        {
        case 5:
            rankName = "RANK_S";
            break;
        case 1:
            rankName = "RANK_A";
            break;
        case 2:
            rankName = "RANK_B";
            break;
        case 3:
            rankName = "RANK_C";
            break;
        case 4:
            rankName = "RANK_D";
            break;
        }
        return rankName;
    }

    public static int getDaysSince(long prevTime)
    {
        // Counts days from prevTime to Clock.now() using DateUtil.
        return DateUtil.daysBetween(prevTime, Clock.now());
    }

    public static String formatDaysSince(long prevTime)
    {
        // A time of 0 is treated as not recorded and gives 0Day without calling DateUtil;
        // otherwise 3 days gives 3Day.
        return prevTime == 0 ? "0Day" : String.format("%dDay", getDaysSince(prevTime));
    }

    public static String formatHour(int hour)
    {
        return String.format("%02d시", hour);
    }

    public static String getUnlockOrBuy(int status)
    {
        // Any status other than STATUS_UNLOCK gives Buy.
        return status == STATUS_UNLOCK ? "Unlock" : "Buy";
    }

    public static String mapProductId(String productId)
    {
        String mappedId = null;
        // Matches store product ids without regard to case; an unmatched id returns null, and a
        // null id throws because compareToIgnoreCase is called on it.
        if (productId.compareToIgnoreCase("membership_15") == 0)
            mappedId = "Membership_15";
        else if (productId.compareToIgnoreCase("membership_30") == 0)
            mappedId = "Membership_30";
        else if (productId.compareToIgnoreCase("diamond_200") == 0)
            mappedId = "Diamond_10";
        else if (productId.compareToIgnoreCase("diamond_550") == 0)
            mappedId = "Diamond_55";
        else if (productId.compareToIgnoreCase("diamond_1200") == 0)
            mappedId = "Diamond_120";
        else if (productId.compareToIgnoreCase("diamond_3600") == 0)
            mappedId = "Diamond_360";
        else if (productId.compareToIgnoreCase("diamond_6800") == 0)
            mappedId = "Diamond_680";
        else if (productId.compareToIgnoreCase("diamond_15000") == 0)
            mappedId = "Diamond_1500";
        return mappedId;
    }

    public static String formatWave(int wave)
    {
        return String.format("%dWave", wave);
    }

    public static String formatBulletLeft(float left)
    {
        // Prints one decimal followed by a literal percent sign (the %% escape): 45.0 gives 45.0%
        // Bullet Left.
        return String.format("%.1f%% Bullet Left", left);
    }

    public static String getGachaType(boolean freeGacha, int gachaType)
    {
        String result = null;
        // The free-ticket flag takes priority over gachaType; type 0 is Normal and any other type
        // is Premium.
        if (freeGacha) {
            result = "Free Ticket Gacha";
        } else if (gachaType == 0) {
            result = "Normal Gacha";
        } else {
            result = "Premium Gacha";
        }
        return result;
    }

    public static String formatInt(int value)
    {
        return String.format("%d", value);
    }

    public static String buildCardKey(int cardIndex, int cardType, int cardLevel)
    {
        // Card index 3 gives 03, then its CardTable name, its type name and the level, joined by
        // underscores.
        return String.format("%02d_%s_%s_%d", cardIndex,
                CardTable.getName(cardIndex), CardTable.getTypeName(cardType), cardLevel);
    }
}
