/*
 * Runs on its own thread to fetch the current promotion for a ToastPromotionManager and write the
 * outcome back into that manager's package-visible fields. run() first stores the advertising ID
 * as the manager's deviceId. It then builds and posts the request, which may reuse that deviceId,
 * and parses the reply into a ToastPromotionInfoVO. When a promotion is found, it makes sure the
 * button image is in the app cache directory. The manager's context must already be set, because
 * the ID lookup, the telephony lookup and the cache path all read it. isDisplayButton ends true
 * only when a promotion was parsed and its image was either already cached or was downloaded,
 * decoded and saved.
 */
package com.pridalio.android.analytics.toastpromotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;

import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.network.PromotionRequest;
import com.pridalio.android.analytics.common.network.RequestLoggingAnalyticsDataOperation;
import com.pridalio.android.analytics.common.network.RequestOperation;
import com.pridalio.android.analytics.common.utils.StringUtil;
import com.pridalio.android.analytics.common.utils.Tracer;
import com.pridalio.android.analytics.common.utils.TransactionIdCounter;
import com.pridalio.android.analytics.googleplayservices.GooglePlayServicesManager;
import com.pridalio.android.analytics.model.RequestData;
import com.pridalio.android.analytics.promotion.view.PromotionUIBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// network thread
class NetworkTask extends Thread
{
    /**
     * Manager whose fields this task fills; other code reads those fields once the thread has
     * written them.
     */
    final ToastPromotionManager manager;
    /**
     * Chooses loggingUserId in the request: the configured campaign_userId when true, the
     * advertising ID otherwise.
     */
    private boolean isUseLogginUserId;
    /**
     * Set by the request listeners and returned by getPromotionListFromServer; it starts empty, so
     * the reply parses to null if no listener has stored anything.
     */
    String promotionResponse = "";

    public NetworkTask(ToastPromotionManager manager, boolean _useLogginUserId)
    {
        super();
        this.manager = manager;
        this.isUseLogginUserId = _useLogginUserId;
    }

    @Override
    public void run()
    {
        // Must come before the request is built, because makePromotionRequestData reads
        // manager.deviceId when isUseLogginUserId is false.
        manager.deviceId = getAdvertiseID();

        // This branch touches no other manager field, so any promotion info and button state from
        // an earlier fetch stay as they were.
        if (manager.deviceId == null || manager.deviceId.length() == 0)
        {
            Tracer.debug("ToastPromotion", "Device ID is empty or disabled. Cannot execute promotion.");
        }
        else
        {
            String jsonstring = getPromotionListFromServer();

            manager.toastpromotionInfo = parsePromotionResult(jsonstring);

            if (manager.toastpromotionInfo == null)
            {
                Tracer.debug("ToastPromotion", "Promotion info is not exist.");
                manager.isDisplayButton = false;
            }
            else
            {
                // Builds the key later passed to onMissionComplete; for example, customKey "stage"
                // with customValue 10 gives "stage|10".
                manager.missionKeyVal = String.format("%s|%d", manager.toastpromotionInfo.getCustomKey(), manager.toastpromotionInfo.getCustomVal());
                manager.isDisplayButton = true;

                String imgUrl = manager.toastpromotionInfo.getStartUpImageUrl();
                // The name depends only on the URL, so a later fetch of the same URL finds the
                // cached file and skips the download.
                String localName = makeLocalFileName(imgUrl);

                File imgfile = new File(manager.context.getCacheDir().getPath() + "/" + localName);
                if (imgfile.exists())
                {
                    Tracer.debug("ToastPromotion", "Button Image Exist : " + imgfile.getPath());
                    manager.buttonImageFileName = localName;
                }
                else
                {
                    try
                    {
                        Tracer.debug("ToastPromotion", "Download Image File : " + imgfile.getPath());
                        URL url = new URL(imgUrl);
                        InputStream imgStream = (InputStream) url.getContent();
                        Bitmap buttonImage;
                        // The stream is closed in the finally block even when decoding throws.
                        try
                        {
                            buttonImage = BitmapFactory.decodeStream(imgStream);
                        }
                        finally
                        {
                            imgStream.close();
                        }

                        // decodeStream returns null for data it cannot decode, which hides the
                        // button without writing any file.
                        if (buttonImage != null)
                        {
                            Tracer.debug("ToastPromotion", "Download Image File Success!");
                            if (!manager.saveBitmapToFile(buttonImage, imgfile))
                            {
                                manager.isDisplayButton = false;
                            }
                        }
                        else
                        {
                            manager.isDisplayButton = false;
                        }

                        // The name is stored even after a failed decode or save, but
                        // getPromotionButtonImagePath still returns no path because
                        // isDisplayButton is false.
                        manager.buttonImageFileName = localName;
                    }
                    catch (MalformedURLException e)
                    {
                        // A bad URL or a network or stream failure hides the button, and
                        // buttonImageFileName keeps whatever value it had before.
                        manager.isDisplayButton = false;
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        manager.isDisplayButton = false;
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 단말기에서 Ad id를 가져온다.
     * (google service를 이용하기 때문에 google service cilent libarary 추가하여야 한다.)
     */
    private String getAdvertiseID()
    {
        return GooglePlayServicesManager.getInstance().getAdvertiseID(manager.context);
    }

    /**
     * Returns the first entry of promotionList whose impressionType is "icon". It returns null
     * when the string is empty, the list is empty, no entry is an icon, or a required key is
     * missing or of the wrong type (JSONException).
     */
    private ToastPromotionInfoVO parsePromotionResult(String jsonstring)
    {
        if (true == jsonstring.isEmpty())
        {
            return null;
        }

        try
        {
            JSONObject json = new JSONObject(jsonstring);
            JSONArray promotionList = json.getJSONArray("promotionList");

            if (promotionList == null || promotionList.length() == 0)
            {
                return null;
            }

            int size = promotionList.length();
            for (int i = 0; i < size; i++)
            {
                JSONObject promotion = (JSONObject) promotionList.get(i);
                String type = promotion.getString("impressionType");

                if (type.equals("icon"))
                {

                    ToastPromotionInfoVO toastpromotionInfoVO = new ToastPromotionInfoVO(manager);

                    toastpromotionInfoVO.setCustomKey(promotion.getString("customKey"));
                    toastpromotionInfoVO.setCustomVal(promotion.getLong("customValue"));
                    toastpromotionInfoVO.setStartUpImageUrl(promotion.getString("startupImgUrl"));
                    toastpromotionInfoVO.setLandingUrl(promotion.getString("landingUrl"));
                    toastpromotionInfoVO.setPromoId(promotion.getInt("promoId"));

                    return toastpromotionInfoVO;
                }
            }

            return null;

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Uses the absolute value of the URL's hashCode as a decimal string; for example, a hash of
     * -1234 gives "1234". Equal URLs map to the same name.
     */
    private String makeLocalFileName(String url)
    {
        String filename = String.valueOf(Math.abs(url.hashCode()));
        return filename;
    }

    /**
     * The listeners only assign promotionResponse, and the method returns that field as it stands
     * when execute() returns. The result is therefore the fetched body only if the operation has
     * already called a listener by then; otherwise it is the field's earlier value.
     */
    private String getPromotionListFromServer()
    {
        RequestLoggingAnalyticsDataOperation operation = new RequestLoggingAnalyticsDataOperation();
        operation.setOnCompleteListener(new RequestOperation.IOnCompleteListener()
        {
            @Override
            public void onComplete(Object response)
            {
                String resultString = (String) response;
                promotionResponse = resultString;
                Tracer.debug("ToastPromotion", "Promotion data fetch success : " + resultString);
            }
        });
        operation.setOnFailListener(new RequestOperation.IOnFailListener()
        {
            @Override
            public void onFail(Exception e)
            {
                // Clearing the field on failure makes the reply parse to null, so no promotion is
                // set.
                promotionResponse = "";
                Tracer.debug("ToastPromotion", String.format("Promotion data fetch fail"));
            }
        });

        RequestData requestData = makePromotionRequestData();
        Tracer.debug("ToastPromotion", "Promotion data request : " + requestData.getJsonData());

        String promotionInfoHost =  Settings.getInstance().getObjectForKey("toastPromotionInfoHost");

        operation.setRequest(new PromotionRequest(requestData, promotionInfoHost));
        operation.execute();

        return promotionResponse;

    }

    private RequestData makePromotionRequestData()
    {
        // The country code prefers the network's ISO code and falls back to the default locale's
        // country, uppercased in both cases; for example, "kr" becomes "KR".
        TelephonyManager tManager = (TelephonyManager) manager.context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tManager.getNetworkCountryIso();

        if (StringUtil.isEmpty(countryCode))
        {
            countryCode = Locale.getDefault().getCountry().toUpperCase();
        }
        else
        {
            countryCode = countryCode.toUpperCase();
        }

        Settings config = Settings.getInstance();

        try
        {
            Map<String, Object> requestData = new HashMap<String, Object>();
            Map<String, Object> headerData = new HashMap<String, Object>();

            headerData.put("transactionId", (int) TransactionIdCounter.getInstance().getTransactionId());

            requestData.put("header", headerData);
            requestData.put("appId", config.getObjectForKey("appId"));
            requestData.put("appVersion", config.getObjectForKey("appVersion"));
            requestData.put("operatingSystem", "aos");
            requestData.put("countryCode", countryCode);
            requestData.put("lastModifiedTime", PromotionUIBuilder.getInstance().getModifiedTime());

            // In device mode this reads the deviceId that run() stored just before calling here.
            if (isUseLogginUserId)
            {
                requestData.put("loggingUserId", config.getObjectForKey("campaign_userId"));
            }
            else
            {
                requestData.put("loggingUserId", manager.deviceId);
            }
            RequestData loggingData = RequestData.createWithMapData(requestData);
            return loggingData;
        }
        catch (Exception e)
        {
            Tracer.error("ToastPromotion", "====makePromotionPollingData" + e.getMessage());
            Tracer.error("ToastPromotion", e.getMessage());
            return null;
        }

    }

}
