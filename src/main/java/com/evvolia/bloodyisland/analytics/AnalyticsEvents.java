/*
 * Turns game moments into analytics events, each sent through EventTracker. The category comes
 * from AnalyticsKeys, the action and label are built from the arguments or from GameData
 * timestamps, and the value is always 1. initTracker separately configures a Google Analytics
 * tracker, while the event methods go only through sendEvent. The play-count methods and
 * logStageUseItem each send more than one event. The day-count labels depend on GameData having
 * recorded the relevant times.
 */
package com.evvolia.bloodyisland.analytics;

import android.content.Context;

import com.engine.play.model.data.GameData;
import com.game.logic.item.ItemNames;
import com.game.tracking.EventTracker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsEvents
{
    public static void initTracker(Context context, String propKey)
    {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        // The local dispatch period is in seconds, so 1800 batches hits for 30 minutes.
        analytics.setLocalDispatchPeriod(1800);
        Tracker tracker = analytics.newTracker(propKey);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }

    public static void sendEvent(String category, String action, String label, long value)
    {
        EventTracker.sendEvent(category, action, label, value);
    }

    public static void logStagePlay(int areaNum, int stageNum, int playCount)
    {
        // A playCount of 0 is labelled PlayFirst; any other count, negative included, is labelled
        // PlayAgain. Example: areaNum 0 and stageNum 2 give the action area001/stage003/.
        sendEvent(AnalyticsKeys.STAGE_PLAY_COUNT,
                AnalyticsKeys.buildAreaStagePath(areaNum, stageNum),
                playCount == 0 ? AnalyticsKeys.PLAY_FIRST : AnalyticsKeys.PLAY_AGAIN, 1);
    }

    public static void logLevelPlayCount(int areaNum, int stageNum, int starCount)
    {
        // The star count becomes the action (3 gives level003) and the stage path becomes the
        // label.
        sendEvent(AnalyticsKeys.LEVEL_PLAY_COUNT, AnalyticsKeys.buildLevelKey(starCount),
                AnalyticsKeys.buildAreaStagePath(areaNum, stageNum), 1);
    }

    public static void logStageRank(int areaNum, int stageNum, boolean isSuccess, int rank)
    {
        // A failed stage is labelled FAIL whatever rank is passed; on success, an unknown rank
        // also falls back to FAIL inside getRankName.
        sendEvent(AnalyticsKeys.STAGE_RANK, AnalyticsKeys.buildAreaStagePath(areaNum, stageNum),
                isSuccess ? AnalyticsKeys.getRankName(rank) : AnalyticsKeys.FAIL, 1);
    }

    public static void logStageFirstPlay(int areaNum, int stageNum)
    {
        GameData info = GameData.getInstance();
        // The label is whole days since the first play, or 0Day when the stored first-play time is
        // 0.
        sendEvent(AnalyticsKeys.STAGE_FIRST_PLAY,
                AnalyticsKeys.buildAreaStagePath(areaNum, stageNum),
                AnalyticsKeys.formatDaysSince(info.getFirstPlayTime()), 1);
    }

    public static void logLevelUpFirstPlay(int starCount)
    {
        GameData info = GameData.getInstance();
        sendEvent(AnalyticsKeys.LEVEL_UP_FIRST_PLAY, AnalyticsKeys.buildLevelKey(starCount),
                AnalyticsKeys.formatDaysSince(info.getFirstPlayTime()), 1);
    }

    public static void logLevelUpLastDate(int starCount)
    {
        GameData info = GameData.getInstance();
        // Counts days from GameData's last level-up time rather than from the first play.
        sendEvent(AnalyticsKeys.LEVEL_UP_LAST, AnalyticsKeys.buildLevelKey(starCount),
                AnalyticsKeys.formatDaysSince(info.getLastLevelUpTime()), 1);
    }

    public static void logWeaponGet(String weaponName, int status)
    {
        // A status of 1 (STATUS_UNLOCK) is labelled Unlock; every other status is labelled Buy.
        sendEvent(AnalyticsKeys.WEAPON_GET, weaponName, AnalyticsKeys.getUnlockOrBuy(status), 1);
    }

    public static void logWeaponDate(String weaponName)
    {
        GameData info = GameData.getInstance();
        // The action is days since GameData's last play time, and the event has no label.
        sendEvent(AnalyticsKeys.WEAPON_DATE,
                AnalyticsKeys.formatDaysSince(info.getLastPlayTime()), null, 1);
    }

    public static void logWeaponLevelUp(String weaponName, int level)
    {
        sendEvent(AnalyticsKeys.WEAPON_LEVEL_UP, weaponName, AnalyticsKeys.buildLevelKey(level), 1);
    }

    public static void logWeaponMaxLevel(String weaponName)
    {
        GameData info = GameData.getInstance();
        sendEvent(AnalyticsKeys.WEAPON_MAX_LEVEL, weaponName,
                AnalyticsKeys.formatDaysSince(info.getFirstPlayTime()), 1);
    }

    public static void logPaidItemLevel(String productId, int star)
    {
        // mapProductId returns null for an unrecognised product id, so such an event goes out with
        // a null action.
        sendEvent(AnalyticsKeys.PAID_ITEM_LEVEL, AnalyticsKeys.mapProductId(productId),
                AnalyticsKeys.buildLevelKey(star), 1);
    }

    public static void logPaidItemFirstBuy(String productId)
    {
        GameData info = GameData.getInstance();
        // Days since first play become the action, and the mapped product name becomes the label.
        sendEvent(AnalyticsKeys.PAID_ITEM_FIRST_BUY,
                AnalyticsKeys.formatDaysSince(info.getFirstPlayTime()),
                AnalyticsKeys.mapProductId(productId), 1);
    }

    public static void logPaidItemReBuy(String productId)
    {
        GameData info = GameData.getInstance();
        // Counts days from the last buy time, so a repeat purchase reports the gap since the
        // previous one.
        sendEvent(AnalyticsKeys.PAID_ITEM_RE_BUY,
                AnalyticsKeys.formatDaysSince(info.getLastBuyTime()),
                AnalyticsKeys.mapProductId(productId), 1);
    }

    public static void logDailyPlayCount(int stagePlayCount, int survivalPlayCount, int pvpPlayCount)
    {
        // Sends three events under one category, one per mode, each labelled with that mode's
        // count as a decimal string; for example, stagePlayCount 7 gives the label 7.
        sendEvent(AnalyticsKeys.GAME_PLAY_DAILY, AnalyticsKeys.STAGE,
                AnalyticsKeys.formatInt(stagePlayCount), 1);
        sendEvent(AnalyticsKeys.GAME_PLAY_DAILY, AnalyticsKeys.SURVIVAL,
                AnalyticsKeys.formatInt(survivalPlayCount), 1);
        sendEvent(AnalyticsKeys.GAME_PLAY_DAILY, AnalyticsKeys.PVP,
                AnalyticsKeys.formatInt(pvpPlayCount), 1);
    }

    public static void logOncePlayCount(int stagePlayCount, int survivalPlayCount, int pvpPlayCount)
    {
        // Uses the same three-event layout as the daily count, under the once category.
        sendEvent(AnalyticsKeys.GAME_PLAY_ONCE, AnalyticsKeys.STAGE,
                AnalyticsKeys.formatInt(stagePlayCount), 1);
        sendEvent(AnalyticsKeys.GAME_PLAY_ONCE, AnalyticsKeys.SURVIVAL,
                AnalyticsKeys.formatInt(survivalPlayCount), 1);
        sendEvent(AnalyticsKeys.GAME_PLAY_ONCE, AnalyticsKeys.PVP,
                AnalyticsKeys.formatInt(pvpPlayCount), 1);
    }

    public static void logAppPlayDate()
    {
        GameData info = GameData.getInstance();
        sendEvent(AnalyticsKeys.APP_PLAY_DATE,
                AnalyticsKeys.formatDaysSince(info.getLastPlayTime()), null, 1);
    }

    public static void logGameItem(int itemType, int itemId)
    {
        // ItemNames turns the item type and id into the action string.
        sendEvent(AnalyticsKeys.GAME_ITEM, ItemNames.getName(itemType, itemId), null, 1);
    }

    public static void logSurvivalWave(int waveNum, float fightRatio)
    {
        // fightRatio is printed as a percentage as given. Example: waveNum 12 and 45.0 give 12Wave
        // and 45.0% Bullet Left.
        sendEvent(AnalyticsKeys.SURVIVAL_WAVE, AnalyticsKeys.formatWave(waveNum),
                AnalyticsKeys.formatBulletLeft(fightRatio), 1);
    }

    public static void logSurvivalBullet(float fightRatio)
    {
        sendEvent(AnalyticsKeys.SURVIVAL_BULLET,
                AnalyticsKeys.formatBulletLeft(fightRatio), null, 1);
    }

    public static void logCardUse(int cardIndex, int cardType, int cardLevel)
    {
        // The card key pulls the card and type names from CardTable.
        sendEvent(AnalyticsKeys.CARD,
                AnalyticsKeys.buildCardKey(cardIndex, cardType, cardLevel), null, 1);
    }

    public static void logGachaCount(boolean freeGacha, int gachaType, int starCount)
    {
        sendEvent(AnalyticsKeys.GACHA_COUNT,
                AnalyticsKeys.getGachaType(freeGacha, gachaType),
                AnalyticsKeys.buildLevelKey(starCount), 1);
    }

    public static void logStageUseItem(int areaNum, int stageNum, String itemName)
    {
        // Logs the same use twice with action and label swapped, so the data can be grouped by
        // stage or by item.
        sendEvent(AnalyticsKeys.STAGE_USE_ITEM,
                AnalyticsKeys.buildAreaStagePath(areaNum, stageNum), itemName, 1);
        sendEvent(AnalyticsKeys.USE_ITEM_STAGE, itemName,
                AnalyticsKeys.buildAreaStagePath(areaNum, stageNum), 1);
    }

    public static void logEquipCard(int cardIndex, int cardType, int cardLevel)
    {
        // Uses the same card key format as the card-use event, under the equip category.
        sendEvent(AnalyticsKeys.EQUIP_CARD_GAME_PLAY,
                AnalyticsKeys.buildCardKey(cardIndex, cardType, cardLevel), null, 1);
    }

    public static void logStageWeapon(int areaNum, int stageNum, String weaponName)
    {
        sendEvent(AnalyticsKeys.STAGE_WEAPON,
                AnalyticsKeys.buildAreaStagePath(areaNum, stageNum), weaponName, 1);
    }

    public static void logAppPlayTime(int hour)
    {
        // The hour is zero-padded to two digits with a suffix; 9 gives 09시.
        sendEvent(AnalyticsKeys.APP_PLAY_TIME, AnalyticsKeys.formatHour(hour), null, 1);
    }

    public static void logStageResult(int areaNum, int stageNum, boolean isSuccess)
    {
        // This event uses the labels Success and Fail, unlike the upper-case FAIL sent with stage
        // ranks.
        sendEvent(AnalyticsKeys.STAGE_RESULT,
                AnalyticsKeys.buildAreaStagePath(areaNum, stageNum),
                isSuccess ? AnalyticsKeys.SUCCESS : AnalyticsKeys.FAIL_LABEL, 1);
    }
}
