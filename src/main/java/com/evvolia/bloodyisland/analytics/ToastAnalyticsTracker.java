/*
 * Static wrapper around GameAnalytics. initialize stores the Activity and the debug flag and,
 * outside debug mode, starts the SDK. Every other trace method forwards to GameAnalytics only
 * while debugMode is false. Because activity is static, pauseTracking and resumeTracking rely on
 * initialize having run first, and reset clears both fields.
 */
package com.evvolia.bloodyisland.analytics;

import android.app.Activity;

import com.app.util.Log2;
import com.evvolia.bloodyisland.main.MainActivity;
import com.pridalio.android.analytics.GameAnalytics;

public class ToastAnalyticsTracker
{
  // While set, all tracking calls are skipped.
  private static boolean debugMode = false;
  /**
   * The Activity passed to the activation traces; it is null before initialize and after reset.
   */
  private static Activity activity = null;
  
  public static void initialize(Activity activity, boolean debugMode)
  {
    ToastAnalyticsTracker.activity = activity;
    String version = MainActivity.getVersionName();
    Log2.log("ToastAnalytics", "version = " + version);
    ToastAnalyticsTracker.debugMode = debugMode;
    if (!ToastAnalyticsTracker.debugMode)
    {
      // Always receives false, since this branch runs only outside debug mode.
      GameAnalytics.setDebugMode(debugMode);
      int initializeError = GameAnalytics.initializeSdk(activity, "YOUR_APP_ID", "YOUR_COMPANY_ID", version, false);
      // A non-zero return is an error code; it is only logged, and the friend-count trace below
      // still runs.
      if (initializeError != 0) {
        Log2.log("ToastAnalytics", "initialize error " + GameAnalytics.getResultMessage(initializeError));
      }
      // Sends an initial friend count of 0 right after startup.
      traceFriendCount(0);
    }
  }
  
  public static void reset()
  {
    activity = null;
    debugMode = false;
  }
  
  public static void pauseTracking()
  {
    if (!debugMode) {
      GameAnalytics.traceDeactivation(activity);
    }
  }
  
  public static void resumeTracking()
  {
    if (!debugMode) {
      GameAnalytics.traceActivation(activity);
    }
  }
  
  public static void tracePurchase(int type, int itemId, float usdPrice, int krwPrice)
  {
    if (!debugMode)
    {
      String itemName = null;
      // Type 5 with item 0 or 1 becomes SPECIAL_15 or SPECIAL_30, and type 2 becomes DIAMOND_ plus
      // the id (item 3 gives DIAMOND_3); any other combination sends a null name.
      if (type == 5)
      {
        if (itemId == 0) {
          itemName = "SPECIAL_15";
        } else if (itemId == 1) {
          itemName = "SPECIAL_30";
        }
      }
      else if (type == 2) {
        itemName = "DIAMOND_" + itemId;
      }
      // usdPrice fills both price arguments, and the KRW price goes last.
      GameAnalytics.tracePurchase(itemName, usdPrice, usdPrice, "USD", krwPrice);
    }
  }
  
  public static void traceSpecialBuy(int itemType, int price)
  {
    if (!debugMode)
    {
      String itemName = "BUY_SPECIAL_";
      // An unknown item type leaves just the BUY_SPECIAL_ prefix.
      if (itemType == 0) {
        itemName = itemName + "15";
      } else if (itemType == 1) {
        itemName = itemName + "30";
      }
      GameAnalytics.traceMoneyAcquisition(itemName, "0", 1.0D, price);
    }
  }
  
  public static void traceDiamondBuy(int diamondCount, int krwPrice)
  {
    if (!debugMode) {
      GameAnalytics.traceMoneyAcquisition("BUY_DIAMOND", "0", diamondCount, krwPrice);
    }
  }
  
  public static void traceCoinBuy(int diamondPrice, int coinCount, int coinPrice)
  {
    if (!debugMode)
    {
      // Records the diamonds spent and the coins gained as two traces that share coinPrice.
      GameAnalytics.traceMoneyConsumption("USE_DIAMOND_BUY_COIN", "0", diamondPrice, coinPrice);
      GameAnalytics.traceMoneyAcquisition("BUY_COIN", "1", coinCount, coinPrice);
    }
  }
  
  public static void traceEnergyBuy(int diamondPrice, int energyCount, int energyPrice)
  {
    if (!debugMode)
    {
      // Energy purchases follow the same spend-then-gain pair as coin purchases.
      GameAnalytics.traceMoneyConsumption("USE_DIAMOND_BUY_ENERGY", "0", diamondPrice, energyPrice);
      GameAnalytics.traceMoneyAcquisition("BUY_ENERGY", "1", energyCount, energyPrice);
    }
  }
  
  public static void traceLevelUp(int level)
  {
    if (!debugMode) {
      GameAnalytics.traceLevelUp(level);
    }
  }
  
  public static void traceFriendCount(int friendCount)
  {
    if (!debugMode) {
      GameAnalytics.traceFriendCount(friendCount);
    }
  }
  
  public static void traceSpeedStart(String startKey)
  {
    if (!debugMode) {
      GameAnalytics.traceStartSpeed(startKey);
    }
  }
  
  public static void traceSpeedEnd(String endKey)
  {
    if (!debugMode) {
      GameAnalytics.traceEndSpeed(endKey);
    }
  }

  // PageHandler's names for the speed traces.
  public static void begin(String startKey)
  {
    traceSpeedStart(startKey);
  }
  
  public static void end(String endKey)
  {
    traceSpeedEnd(endKey);
  }
}
