/*
 * Holds one entry of promotion data and builds it from a JSON object. createWithMapData reads the
 * fields common to every entry. When dataType is "promo" it then reads the display, landing,
 * repeat, custom and date fields; otherwise it reads a reward code and value. It then fills a new
 * Promotion through its setters. A missing key or unparsable value makes it return null. Fields
 * the factory leaves unset keep null, 0, false or WebLink.
 */
package com.pridalio.android.analytics.promotion.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class Promotion {
	/**
	 * Compared with "promo"; any other value makes the entry a reward entry carrying rewardCode
	 * and rewardValue instead of the display fields.
	 */
	String mDataType;
	int mPromoId;
	int mCampaignId;
	String mType;
	String mPromotionName;
	/**
	 * Set only for "promo" entries; 0 for reward entries.
	 */
	long mModifiedTime;
	String mTargetPackageName;
	String mMissionType;
	String mImpressionType;
	/**
	 * Optional even for "promo" entries; false when the key is absent.
	 */
	boolean mAllowAlreadyInstalledUser;
	String mFrameType;
	String mFrameImageUrl;
	String mCloseType;
	String mCloseImgUrl;
	String mStartupImgUrl;
	String mPortraitImgUrl;
	String mLandscapeImgUrl;
	/**
	 * From the integer landingType: 10 gives DeepLink and any other value gives WebLink. WebLink
	 * is also the default when the key is missing or the entry isn't a promotion.
	 */
	LandingType mLandingType;
	String mLandingUrl;
	
	/**
	 * The factory sets none of the three skip option fields, so they stay null or 0 unless their
	 * setters are called.
	 */
	String mEnableSkipOption;
	int mSkipOptionText;
	String mSkipOptionColor;
	
	String mRewardCode;
	int mRewardValue;
	/**
	 * Likewise never filled by the factory.
	 */
	String mReserved;
	
	/**
	 * The raw promoDateEnd string, the same value that promotionDateEnd holds in parsed form; null
	 * for reward entries.
	 */
	String mExpire;
	
	/**
	 * Kept as the JSON string, not a boolean; its setter is private, so only the factory fills it.
	 */
	String mIsRepeatImpression;
	String mRepeatOptionSentence; // 설명 문구
	String mRepeatOptionText; // 반복 옵션 라벨
	String mRepeatOptionColor; // 반복 옵션 색상
	
	/**
	 * Built from the impressionPosition object; null when that key is missing or can't be read.
	 */
	PromotionViewProperty mProperty;
	
	/**
	 * Never set by the factory, so it stays 0 until setUserType is called.
	 */
	int mUserType;
	String mCustomKey;
	long mCustomValue;
	/**
	 * Both dates are parsed as GMT from "yyyy-MM-dd HH:mm:ss.SSS" strings and stay null when the
	 * string is empty or the entry isn't a promotion.
	 */
	Date promotionDateBegin;
	Date promotionDateEnd;
	
	public static enum LandingType { DeepLink, WebLink };
	
	/**
	 * Promotion 인스턴스의 custom key를 설정한다.
	 * 
	 * @param key
	 */
	public void setCustomKey(String key) {
		mCustomKey = key;
	}
	
	/**
	 * Promotion 인스턴스의 custom value를 설정한다.
	 * 
	 * @param value
	 */
	public void setCustomValue(long value) {
		mCustomValue = value;
	}
	
	/**
	 * Promotion 인스턴스의 custom key를 얻는다.
	 * @return custom key
	 */
	public String getCustomKey() {
		return mCustomKey;
	}
	
	/**
	 * @return promotion custom value
	 */
	public long getCustomValue() {
		return mCustomValue;
	}
	
	/**
	 * @param promotionDateBegin 프로모션 표시 시작 시간
	 */
	public void setPromotionDateBegin(Date promotionDateBegin) {
		this.promotionDateBegin = promotionDateBegin;
	}
	
	/**
	 * @return 프로모션 표시 시작 시간
	 */
	public Date getPromotionDateBegin() {
		return promotionDateBegin;
	}
	
	/**
	 * @param promotionDateEnd 프로모션 표시 종료 시간
	 */
	public void setPromotionDateEnd(Date promotionDateEnd) {
		this.promotionDateEnd = promotionDateEnd;
	}
	
	/**
	 * @return 프로모션 표시 종료 시간
	 */
	public Date getPromotionDateEnd() {
		return promotionDateEnd;
	}
	
	/**
	 * @return the userType
	 */
	public int getUserType() {
		return mUserType;
	}
	
	/**
	 * @param userType the userType to set
	 */
	public void setUserType(int userType) {
		this.mUserType = userType;
	}
	
	/**
	 * @return the mProperty
	 */
	public PromotionViewProperty getPromotionViewProperty() {
		return mProperty;
	}
	
	/**
	 * @param property the mProperty to set
	 */
	public void setPromotionViewProperty(PromotionViewProperty property) {
		// Whatever the old value, mProperty ends up holding the given property, null included.
		if(mProperty != property) {
			mProperty = null;
		}
		this.mProperty = property;
	}
	
	/**
	 * @return the exire
	 */
	public String getExpire() {
		return mExpire;
	}
	
	/**
	 * @param exire the exire to set
	 */
	public void setExpire(String exire) {
		this.mExpire = exire;
	}
	
	public String getDataType() {
		return mDataType;
	}
	
	public int getPromoId() {
		return mPromoId;
	}
	
	public int getCampaignId() {
		return mCampaignId;
	}
	
	public String getPromotionName() {
		return mPromotionName;
	}
	
	public long getModifiedTime() {
		return mModifiedTime;
	}
	
	public String getTargetPackageName() {
		return mTargetPackageName;
	}
	
	public String getMissionType() {
		return mMissionType;
	}
	
	public String getImpressionType() {
		return mImpressionType;
	}
	
	public boolean isAllowAlreadyInstalledUser() {
		return mAllowAlreadyInstalledUser;
	}
	
	public String getFrameType() {
		return mFrameType;
	}
	
	public String getFrameImageUrl() {
		return mFrameImageUrl;
	}
	
	public String getCloseType() {
		return mCloseType;
	}
	
	public String getCloseImgUrl() {
		return mCloseImgUrl;
	}
	
	/**
	 * Null for reward entries, which skip startupImgUrl.
	 */
	public String getmStartupImgUrl() {
		return mStartupImgUrl;
	}
	
	public String getPortraitImgUrl() {
		return mPortraitImgUrl;
	}
	
	public String getLandscapeImgUrl() {
		return mLandscapeImgUrl;
	}
	
	public LandingType getLandingType() {
		return mLandingType;
	}
	
	public String getLandingUrl() {
		return mLandingUrl;
	}
	
	public String getEnableSkipOption() {
		return mEnableSkipOption;
	}
	
	public int getSkipOptionText() {
		return mSkipOptionText;
	}
	
	public String getSkipOptionColor() {
		return mSkipOptionColor;
	}
	
	public String getRewardCode() {
		return mRewardCode;
	}
	
	public int getRewardValue() {
		return mRewardValue;
	}
	
	public String getReserved() {
		return mReserved;
	}
	
	public String getType() {
		return mType;
	}
	
	// setter
	public void setDataType(String dataType) {
		this.mDataType = dataType;
	}
	
	public void setPromoId(int promoId) {
		this.mPromoId = promoId;
	}
	
	public void setCampaignId(int campaingId) {
		this.mCampaignId = campaingId;
	}
	
	public void setPromotionName(String name) {
		this.mPromotionName = name;
	}
	
	public void setModifiedTime(long modifiedTime) {
		this.mModifiedTime = modifiedTime;
	}
	
	public void setTargetPackageName(String targetPackageName) {
		this.mTargetPackageName = targetPackageName;
	}
	
	public void setMissionType(String missionType) {
		this.mMissionType = missionType;
	}
	
	public void setImpressionType(String impressionType) {
		this.mImpressionType = impressionType;
	}
	
	public void setAllowAlreadyInstalledUser(boolean allowAlreadyInstalledUser) {
		this.mAllowAlreadyInstalledUser = allowAlreadyInstalledUser;
	}
	
	public void setFrameType(String frameType) {
		this.mFrameType = frameType;
	}
	
	public void setFrameImageUrl(String frameImageUrl) {
		this.mFrameImageUrl = frameImageUrl;
	}
	
	public void setCloseType(String closeType) {
		this.mCloseType = closeType;
	}
	
	public void setCloseImgUrl(String closeImgUrl) {
		this.mCloseImgUrl = closeImgUrl;
	}
	
	public void setStartupImgUrl(String startupImgUrl) {
		this.mStartupImgUrl = startupImgUrl;
	}
	
	public void setPortraitImgUrl(String portraitImgUrl) {
		this.mPortraitImgUrl = portraitImgUrl;
	}
	
	public void setLandscapeImgUrl(String landscapeImgUrl) {
		this.mLandscapeImgUrl = landscapeImgUrl;
	}
	
	public void setLandingType(LandingType landingType) {
		this.mLandingType = landingType;
	}
	
	public void setLandingUrl(String landingUrl) {
		this.mLandingUrl = landingUrl;
	}
	
	public void setEnableSkipOption(String enableSkipOption) {
		this.mEnableSkipOption = enableSkipOption;
	}
	
	public void setSkipOptionText(int skipOptionText) {
		this.mSkipOptionText = skipOptionText;
	}
	
	public void setSkipOptionColor(String skipOptionColor) {
		this.mSkipOptionColor = skipOptionColor;
	}
	
	public void setRewardCode(String rewardType) {
		this.mRewardCode = rewardType;
	}
	
	public void setRewardValue(int rewardValue) {
		this.mRewardValue = rewardValue;
	}
	
	public void setReserved(String reseved) {
		this.mReserved = reseved;
	}
	
	public void setType(String type) {
		this.mType = type;
	}
	
	public String getIsRepeatImpression() {
		return mIsRepeatImpression;
	}
	
	private void setIsRepeatImpression(String isRepeatImpression) {
		this.mIsRepeatImpression = isRepeatImpression;
	}
	
	public String getRepeatOptionSentence() {
		return mRepeatOptionSentence;
	}
	
	public void setRepeatOptionSentence(String repeatOptionSentence) {
		this.mRepeatOptionSentence = repeatOptionSentence;
	}
	
	public String getRepeatOptionColor() {
		return mRepeatOptionColor;
	}
	
	public void setRepeatOptionColor(String repeatOptionColor) {
		this.mRepeatOptionColor = repeatOptionColor;
	}
	
	public String getRepeatOptionText() {
		return mRepeatOptionText;
	}
	
	public void setRepeatOptionText(String repeatOptionText) {
		this.mRepeatOptionText = repeatOptionText;
	}
	
	@Override
	public String toString() {
	  // Omits the landing, expire, repeat, custom, date, user type and view property fields.
	  return "Promotion [mDataType=" + mDataType + ", mPromoId=" + mPromoId
	      + ", mCampainId=" + mCampaignId + ", mType=" + mType
	      + ", mPromotionName=" + mPromotionName + ", mModifiedTime="
	      + mModifiedTime + ", mTargetPackageName=" + mTargetPackageName
	      + ", mMissionType=" + mMissionType + ", mImpressionType="
	      + mImpressionType + ", mAllowAlreadyInstalledUser="
	      + mAllowAlreadyInstalledUser + ", mFrameType=" + mFrameType
	      + ", mFrameImageUrl=" + mFrameImageUrl + ", mCloseType="
	      + mCloseType + ", mCloseImgUrl=" + mCloseImgUrl
	      + ", mStartupImgUrl=" + mStartupImgUrl + ", mPortraitImgUrl="
	      + mPortraitImgUrl + ", mLandscapeImgUrl=" + mLandscapeImgUrl
	      + ", mEnableSkipOption=" + mEnableSkipOption + ", mSkipOptionText="
	      + mSkipOptionText + ", mSkipOptionColor=" + mSkipOptionColor
	      + ", mRewardCode=" + mRewardCode + ", mRewardValue=" + mRewardValue
	      + ", mReserved=" + mReserved + "]";
	}
	
	public boolean isPromotion() {
		// Exact, case-sensitive match; a null data type gives false.
		return mDataType != null && mDataType.equals("promo");
	}
	
	public boolean isStartMission() {
		// True only for missionType "start", which is read only for "promo" entries.
		return mMissionType != null && mMissionType.equals("start");
	}
	
	/**
	 * Returns null when a required key is missing or has the wrong type, or when a date string
	 * doesn't match the expected format, because each such exception lands in the catch before
	 * result is assigned.
	 */
	public static Promotion createWithMapData(JSONObject map) {
		Promotion result = null;
		
		try {
			// These keys are read for every entry, so any one of them missing fails the whole
			// entry; the landscape key is spelled landscapeImgurl.
			String dataType = map.getString("dataType");
			int promoId = map.getInt("promoId");
			int campaignId = map.getInt("campaignId");
			String type = map.getString("type");
			String promotionName = map.getString("name");
			String impressionType = map.getString("impressionType");
			String frameType = map.getString("frameType");
			String frameImgUrl = map.getString("frameImgUrl");
			String closeType = map.getString("closeType");
			String closeImgUrl = map.getString("closeImgUrl");
			String portraitImgUrl = map.getString("portraitImgUrl");
			String landscapeImgUrl = map.getString("landscapeImgurl");
			
			// Defaults that reward entries keep for all promotion-only fields.
			long modifiedTime = 0L;
			String missionType = null;
			String expire = null;
			String targetPackageName = null;
			String startupImgUrl = null;
			LandingType landingType = LandingType.WebLink;
			String landingUrl = null;
			
			Date promotionDateBegin = null;
			Date promotionDateEnd = null;
			
			String rewardCode = null;
			int rewardValue = 0;
			
			boolean allowAlreadyInstalledUser = false;
			
			String isRepeatImpression = null;
			String repeatOptionColor = null;
			String repeatOptionText = null;
			String repeatOptionSentence = null;
			
			String customKey = null;
			long customValue = 0;
			
			// Any data type other than exactly "promo" takes the reward branch.
			if(dataType.equals("promo")) {
				modifiedTime = map.getLong("modifiedTime");
				missionType = map.getString("missionType");
				// promoDateEnd is read twice: kept raw here as expire and parsed into
				// promotionDateEnd below.
				expire = map.getString("promoDateEnd");
				
				targetPackageName = map.getString("targetPackageName");
				startupImgUrl = map.getString("startupImgUrl");
				if(map.has("landingType")) {
					// Example: landingType 10 gives DeepLink, while 0 or 20 give WebLink.
					int il_type = map.getInt("landingType");
					if(il_type == 10) {
						landingType = LandingType.DeepLink;
					} else {
						landingType = LandingType.WebLink;
					}
				}
				landingUrl = map.getString("landingUrl");
				
				isRepeatImpression = map.getString("isRepeatImpression");
				repeatOptionSentence = map.getString("repeatOptionSentence");
				repeatOptionColor = map.getString("repeatOptionColor");
				repeatOptionText = map.getString("repeatOptionText");
				
				if(map.has("allowAlreadyInstalledUser")) {
					allowAlreadyInstalledUser = map.getBoolean("allowAlreadyInstalledUser");
				}
				
				// Required for promotions: customValue must be readable as a long, or the whole
				// entry is null.
				customKey = map.getString("customKey");
				customValue = map.getLong("customValue");
				
				// Parsing in GMT makes the resulting Date independent of the device's time zone.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
				dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				String dateStr = map.getString("promoDateBegin");
				// An empty string leaves the date null instead of failing the parse.
				if(dateStr != null && dateStr.length() > 0) {
					promotionDateBegin = dateFormat.parse(dateStr);
				}
				dateStr = map.getString("promoDateEnd");
				if(dateStr != null && dateStr.length() > 0) {
					promotionDateEnd = dateFormat.parse(dateStr);
				}
			} else {
				// Reward entries need only these two extra keys; rewardValue must be readable as
				// an int.
				rewardCode = map.getString("rewardCode");
				rewardValue = map.getInt("rewardValue");
			}
			
			// The object is built only after every read has succeeded, so a null return never
			// comes with a half-filled Promotion.
			Promotion promotion = new Promotion();
			promotion.setDataType(dataType);
			promotion.setPromoId(promoId);
			promotion.setExpire(expire);
			promotion.setCampaignId(campaignId);
			promotion.setType(type);
			promotion.setPromotionName(promotionName);
			promotion.setModifiedTime(modifiedTime);
			promotion.setTargetPackageName(targetPackageName);
			promotion.setMissionType(missionType);
			promotion.setImpressionType(impressionType);
			promotion.setAllowAlreadyInstalledUser(allowAlreadyInstalledUser);
			promotion.setFrameType(frameType);
			promotion.setFrameImageUrl(frameImgUrl);
			promotion.setCloseType(closeType);
			promotion.setCloseImgUrl(closeImgUrl);
			promotion.setStartupImgUrl(startupImgUrl);
			promotion.setPortraitImgUrl(portraitImgUrl);
			promotion.setLandscapeImgUrl(landscapeImgUrl);
			promotion.setLandingType(landingType);
			promotion.setLandingUrl(landingUrl);
			promotion.setRewardCode(rewardCode);
			promotion.setRewardValue(rewardValue);
			promotion.setCustomKey(customKey);
			promotion.setCustomValue(customValue);
			promotion.setPromotionDateBegin(promotionDateBegin); 
			promotion.setPromotionDateEnd(promotionDateEnd);
			promotion.setIsRepeatImpression(isRepeatImpression);
			promotion.setRepeatOptionSentence(repeatOptionSentence);
			promotion.setRepeatOptionColor(repeatOptionColor);
			promotion.setRepeatOptionText(repeatOptionText);
			
			// the promotion is returned even if its view property can't be read
			result = promotion;
			
			// getJSONObject throws when impressionPosition is absent or isn't an object, which
			// leaves mProperty null.
			JSONObject propertyMap = map.getJSONObject("impressionPosition");
			if(propertyMap != null) {
				PromotionViewProperty property = PromotionViewProperty.createWithMap(propertyMap);
				promotion.setPromotionViewProperty(property);
			}
		} catch(Exception e) {
			// Errors are only printed; before result is set, the caller learns of them only
			// through the null return.
			e.printStackTrace();
		}
		
		return result;
	}
}
