/*
 * Wraps a list of Promotion objects parsed from a JSON array and prints them one per line. The
 * static mPromotionViewProperties list is shared by all instances and is replaced with a new empty
 * list by each no-argument construction.
 */
package com.pridalio.android.analytics.promotion.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionList {
	public List mPromotions;
	public static List mPromotionViewProperties;
	
	public PromotionList() {
		mPromotions = new LinkedList();
		mPromotionViewProperties = new LinkedList();
	}
	
	public PromotionList(List promotions) {
		mPromotions = promotions;
	}
	
	/**
	 * Clears the old list before replacing it, so passing the current list back, as in
	 * setPromotions(getPromotions()), leaves it empty.
	 */
	public void setPromotions(List promotions) {
		if(mPromotions != null) {
			mPromotions.clear();
			mPromotions = null;
		}
		mPromotions = promotions;
	}
	
	public List getPromotions() {
		return mPromotions;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		if(mPromotions != null) {
			Iterator iter = mPromotions.iterator();
			while(iter.hasNext()) {
				Promotion promotion = (Promotion) iter.next();
				buffer.append(promotion).append("\n");
			}
		}
		return buffer.toString();
	}
	
	public static PromotionList createWithMapData(JSONArray promotionList) {
		List parsingData = new ArrayList();
		
		int count = promotionList.length();
		try {
			for(int i = 0; i < count; i++) {
				JSONObject jsonObject = promotionList.getJSONObject(i);
				Promotion promotion = Promotion.createWithMapData(jsonObject);
				
				// A null from Promotion.createWithMapData is added as is, so entries can be null,
				// and toString prints them as "null".
				parsingData.add(promotion);
			}
			
			return new PromotionList(parsingData);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
}
