/*
 * Process-wide singleton behind the promotion button. getToastPromotionInfo starts a NetworkTask
 * that fills the package-visible fields here from a server reply. getPromotionButtonImagePath
 * reports the cached button image, and launchPromotionPage opens PromotionActivity and reports the
 * display to the server. initialize must run first, because the task and the page launch use the
 * stored context and package manager. After a launch, a background request is sent; on success,
 * the listener receives the mission key that NetworkTask built, and it also hears visibility
 * changes.
 */
package com.pridalio.android.analytics.toastpromotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.pridalio.android.analytics.GameAnalytics;
import com.pridalio.android.analytics.PromotionActivity;
import com.pridalio.android.analytics.common.Analytics;
import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.network.PromotionRequest;
import com.pridalio.android.analytics.common.network.RequestLoggingAnalyticsDataOperation;
import com.pridalio.android.analytics.common.network.RequestOperation;
import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.common.utils.StringUtil;
import com.pridalio.android.analytics.common.utils.Tracer;
import com.pridalio.android.analytics.common.utils.TransactionIdCounter;
import com.pridalio.android.analytics.model.RequestData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToastPromotionManager
{
    private static final String TAG = "ToastPromotion";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ToastPromotionManager _sInstance = new ToastPromotionManager();

    /**
     * These fields are written by NetworkTask on its own thread and read by the methods below.
     */
    Context context;
    ToastPromotionInfoVO toastpromotionInfo;
    String buttonImageFileName = "";
    boolean isDisplayButton = false;
    String deviceId = "";
    boolean isUseLoggingUserId;
    String missionKeyVal;

    private PackageManager pm;
    /**
     * Package names gathered by launchPromotionPage; the list stays empty until a launch collects
     * at least one name.
     */
    private List installedPackageList = new ArrayList();

    GameAnalytics.CampaignListener mCampaignListener;

    private ToastPromotionManager()
    {
    }

    public static ToastPromotionManager getInstance()
    {
        return _sInstance;
    }

    public void initialize(Context ctx)
    {
        this.context = ctx;
        // isInstalledPackage and launchPromotionPage use this cached package manager, so they
        // depend on initialize having run.
        this.pm = context.getPackageManager();
    }

    public void getToastPromotionInfo(boolean _useLoggingUserId)
    {
        isUseLoggingUserId = _useLoggingUserId;
        // Returns at once; the fields change only when the thread writes them, so before the first
        // task finishes getPromotionButtonImagePath returns "".
        new NetworkTask(this, _useLoggingUserId).start();
    }

    public String getPromotionButtonImagePath()
    {
        String imgPath = "";

        // A path is returned only when the last fetch left a displayable button, a file name is
        // set and InformationUtil allows promotions; a fresh manager yields "" because
        // isDisplayButton starts false.
        if (isDisplayButton && !StringUtil.isEmpty(buttonImageFileName))
        {
            if (InformationUtil.getCanExecutePromotion())
            {
                imgPath = context.getCacheDir().getPath() + "/" + buttonImageFileName;
            }
            else
            {
                Tracer.notice(TAG, "Cannot execute promotion : adid tracking disabled");
            }
        }
        else
        {
            Tracer.notice(TAG, "Cannot execute promotion : [" + isDisplayButton + " / " + buttonImageFileName + "]");
        }

        return imgPath;
    }

    /**
     * Checks run in order and the first one that fails decides the return code: SDK not
     * initialized, then no campaign user ID, then no promotion info. A return of 0 means the page
     * was started.
     */
    public int launchPromotionPage(Activity curActivity)
    {
        if (!Analytics.isInitialized())
        {
            Tracer.error(TAG, "SDK is not initialized. ('initializeSDK' API)");
            return 32768;
        }
        if (InformationUtil.getCampaignUserId() == null)
        {
            Tracer.error(TAG, "Campaign User ID is empty. ('setUserId' API)");
            return 28679;
        }
        if (this.toastpromotionInfo == null)
        {
            // no promotion info fetched yet
            return 32772;
        }

        // The list is rebuilt on every launch; if enumeration throws partway, the names gathered
        // before the failure remain.
        installedPackageList.clear();
        if (pm != null)
        {
            try
            {
                List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                for (ApplicationInfo packageInfo : packages)
                {
                    installedPackageList.add(packageInfo.packageName);
                }
            }
            catch (Exception e)
            {
                Tracer.error(TAG, "Collecting packagename is failed");
                e.printStackTrace();
            }
        }

        // The listener is told the promotion is shown before the activity is started.
        getInstance().visibilityChangeCallback(true);

        Intent intent = new Intent(curActivity, PromotionActivity.class);
        intent.putExtra("promotion_page_url", toastpromotionInfo.getLandingUrl());
        curActivity.startActivity(intent);

        // The show notice and the reward-click trace both use the promo ID; the notice runs on its
        // own thread, so this method returns 0 without waiting for it.
        int promoid = toastpromotionInfo.getPromoId();
        notifyCampaignShowToServer(promoid);
        Analytics.traceRewardClick(String.valueOf(promoid));

        return 0;
    }

    public boolean isInstalledPackage(String targetpackageName)
    {
        boolean isInstalled = false;

        // no collected package list: ask the package manager directly
        if (installedPackageList.isEmpty())
        {
            try
            {
                pm.getPackageInfo(targetpackageName, PackageManager.GET_ACTIVITIES);
                isInstalled = true;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                isInstalled = false;
            }
        }
        else
        {
            isInstalled = installedPackageList.contains(targetpackageName);
        }

        return isInstalled;
    }

    public String getInstalledPackageList()
    {
        return installedPackageList.toString();
    }

    public void visibilityChangeCallback(boolean isDisplay)
    {
        if (mCampaignListener != null)
        {
            mCampaignListener.onPromotionVisibilityChanged(isDisplay);
        }
    }

    public void setOnCampaignListener(GameAnalytics.CampaignListener listener)
    {
        // Whatever the previous listener was, the given one replaces it, and passing null removes
        // it.
        if (mCampaignListener != listener)
        {
            mCampaignListener = null;
        }

        mCampaignListener = listener;
    }


    /**
     * Writes PNG, where the quality argument of 0 does not reduce quality. Returns false if
     * opening or compressing fails or throws, and also if close() fails after a successful write.
     */
    final boolean saveBitmapToFile(Bitmap bitmap, File file)
    {
        boolean isSave = false;
        FileOutputStream out = null;

        try
        {
            out = new FileOutputStream(file);
            // compress can also return false without throwing, which still leads to the file being
            // deleted below.
            isSave = bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);

            Tracer.debug(TAG, "Save Image File Success!");
        }
        catch (Exception e)
        {
            Tracer.error(TAG, "Save Image File Exception!");
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (out != null)
                {
                    out.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                isSave = false;
            }
        }

        // A file left half written would pass as cached at the next fetch.
        if (!isSave)
        {
            file.delete();
        }

        return isSave;
    }

    /**
     * Builds the body sent when a promotion is shown. campaignId is always 0, and loggingUserId
     * follows the flag last passed to getToastPromotionInfo. Returns null if building throws, and
     * in that case the caller sends nothing.
     */
    final RequestData makePromotionExecData(int promoId)
    {
        Settings config = Settings.getInstance();

        try
        {
            Map<String, Object> requestData = new HashMap<String, Object>();
            Map<String, Object> headerData = new HashMap<String, Object>();

            headerData.put("transactionId", (int) TransactionIdCounter.getInstance().getTransactionId());

            requestData.put("header", headerData);
            requestData.put("userId", InformationUtil.getCampaignUserId());
            requestData.put("appId", config.getObjectForKey("appId"));
            requestData.put("promoId", promoId);
            requestData.put("deviceId", deviceId);
            if (isUseLoggingUserId)
            {
                requestData.put("loggingUserId", config.getObjectForKey("campaign_userId"));
            }
            else
            {
                requestData.put("loggingUserId", deviceId);
            }
            requestData.put("countryCode", InformationUtil.getCountryCode());
            requestData.put("os", "aos");
            requestData.put("campaignId", 0);

            RequestData promotionExecData = RequestData.createWithMapData(requestData);
            return promotionExecData;
        }
        catch (Exception e)
        {
            Tracer.error(TAG, e.getMessage());
        }

        return null;
    }

    /**
     * Sends the request on a new thread; the success callback below runs whenever the operation
     * reports completion.
     */
    private void notifyCampaignShowToServer(final int promoId)
    {
        Tracer.debug(TAG, "NotifyCampaignShowToServer - promotionID:" + promoId);

        Thread compMissionThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                RequestData promotionExecData = ToastPromotionManager.this.makePromotionExecData(promoId);
                if (promotionExecData != null)
                {
                    String promotionExecHost = Settings.getInstance().getObjectForKey("promotionExecHost");

                    RequestLoggingAnalyticsDataOperation operation = new RequestLoggingAnalyticsDataOperation();
                    operation.setOnCompleteListener(new RequestOperation.IOnCompleteListener()
                    {
                        @Override
                        public void onComplete(Object response)
                        {
                            String resultString = (String) response;
                            Tracer.debug(TAG, "execute_promotion success : " + resultString);

                            if (mCampaignListener == null)
                            {
                                Tracer.error(TAG, "Campaign Listener is NULL!!!");
                            }

                            // Only a non-empty missionKeyVal is sent, wrapped as a one-element
                            // list such as ["stage|10"].
                            if (mCampaignListener != null
                                    && missionKeyVal.length() > 0)
                            {
                                Tracer.debug(TAG, "send onMissionCompleted callback : " + missionKeyVal);

                                List keylist = new ArrayList();
                                keylist.add(missionKeyVal);
                                mCampaignListener.onMissionComplete(keylist);
                            }
                        }
                    });

                    operation.setOnFailListener(new RequestOperation.IOnFailListener()
                    {
                        @Override
                        public void onFail(Exception e)
                        {
                            String msg = e.getMessage();
                            Tracer.error(TAG, "execute_promotion fail : " + msg);
                        }
                    });

                    Tracer.debug(TAG, "execute_promotion : " + promotionExecData.getJsonData());

                    operation.setRequest(new PromotionRequest(promotionExecData, promotionExecHost));
                    operation.execute();

                }

            }
        });
        compMissionThread.start();


    }

}
