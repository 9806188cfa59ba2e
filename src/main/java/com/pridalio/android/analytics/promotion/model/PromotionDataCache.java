package com.pridalio.android.analytics.promotion.model;

import java.util.HashMap;

/**
 * PromotionDataCache 클래스는 Promotion 인스턴스를 key 별로 캐싱하는 싱글턴 객체이다.
 *
 */
public class PromotionDataCache {
	/**
	 * Created eagerly at class load; every caller shares this one map.
	 */
	static PromotionDataCache _sInstance = new PromotionDataCache();
	
	public static PromotionDataCache getInstance() {
		return _sInstance;
	}
	
	HashMap mPromotionCache;
	
	private PromotionDataCache() {
		mPromotionCache = new HashMap();
	}
	
	/**
	 * PromotionDataCache 객체에 Add Operation을 수행한다.
	 * @param key
	 * @param promotion
	 */
	public void putObject(String key, Promotion promotion) {
		// A second put with the same key replaces the earlier promotion.
		mPromotionCache.put(key, promotion);
	}
	
	/**
	 * key를 이용해서 해당 Promotion 인스턴스를 가져온다.
	 * @param key
	 * @return Promotion
	 */
	public Promotion getPromotion(String key) {
		// Returns null for a key never put.
		return (Promotion) mPromotionCache.get(key);
	}
	
}
