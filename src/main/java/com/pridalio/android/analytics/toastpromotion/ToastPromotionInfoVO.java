/*
 * Holds the fields of one "icon" promotion entry parsed by NetworkTask, and each setter logs its
 * value through Tracer before storing it. Right after parsing, NetworkTask reads the custom key,
 * the custom value and the image URL. The manager reads the landing URL and the promo ID when it
 * opens the promotion page.
 */
package com.pridalio.android.analytics.toastpromotion;

import com.pridalio.android.analytics.common.utils.Tracer;

class ToastPromotionInfoVO
{
    private String customKey;
    /**
     * Read from customValue as a long and printed with %d in the mission key.
     */
    private long customVal;
    private String startUpImageUrl;
    private String landingUrl;
    private int promoId;
    final ToastPromotionManager manager;

    /**
     * The object is created only by NetworkTask, which fills every field through the setters
     * before handing it to the manager.
     */
    ToastPromotionInfoVO(ToastPromotionManager manager)
    {
        this.manager = manager;
    }

    public void setCustomKey(String _customKey)
    {
        Tracer.debug("ToastPromotion", "Custom Key : " + _customKey);
        this.customKey = _customKey;
    }

    public void setCustomVal(long _customVal)
    {
        Tracer.debug("ToastPromotion", "Custom Val : " + _customVal);
        this.customVal = _customVal;
    }

    public void setStartUpImageUrl(String _startUpImageUrl)
    {
        Tracer.debug("ToastPromotion", "Button Image URL : " + _startUpImageUrl);
        this.startUpImageUrl = _startUpImageUrl;
    }

    public void setLandingUrl(String _landingUrl)
    {
        Tracer.debug("ToastPromotion", "Promotion Page URL : " + _landingUrl);
        this.landingUrl = _landingUrl;
    }

    public void setPromoId(int _promoId)
    {
        Tracer.debug("ToastPromotion", "Promotion ID : " + _promoId);
        this.promoId = _promoId;
    }


    public String getCustomKey()
    {
        return this.customKey;
    }

    public long getCustomVal()
    {
        return this.customVal;
    }

    public String getStartUpImageUrl()
    {
        return this.startUpImageUrl;
    }

    public String getLandingUrl()
    {
        return this.landingUrl;
    }

    public int getPromoId()
    {
        return this.promoId;
    }


}
