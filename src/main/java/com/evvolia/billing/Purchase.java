package com.evvolia.billing;

/**
 * A purchase the store reports as owned: its item type, product code (SKU) and the store's signature.
 */
public class Purchase
{
  private final String itemType;
  private final String sku;
  private final String signature;

  Purchase(String itemType, String sku, String signature)
  {
    this.itemType = itemType;
    this.sku = sku;
    this.signature = signature;
  }

  public String getItemType()
  {
    return this.itemType;
  }

  public String getSku()
  {
    return this.sku;
  }

  public String getSignature()
  {
    return this.signature;
  }
}
