/*
 * Parses a product's JSON description into fields and keeps the raw text for toString.
 */
package com.evvolia.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails
{
  String itemType;
  String type;
  String price;
  String title;
  String description;
  String json;
  String productId;
  
  public SkuDetails(String itemType, String json)
    throws JSONException
  {
    this.itemType = itemType;
    this.json = json;
    // Malformed JSON throws JSONException here; missing keys do not throw, because optString
    // supplies a default.
    JSONObject o = new JSONObject(this.json);
    this.productId = o.optString("productId");
    this.type = o.optString("type");
    this.price = o.optString("price");
    this.title = o.optString("title");
    this.description = o.optString("description");
  }
  
  public String getProductId()
  {
    return this.productId;
  }
  
  @Override
  public String toString()
  {
    return "SkuDetails:" + this.json;
  }
}
