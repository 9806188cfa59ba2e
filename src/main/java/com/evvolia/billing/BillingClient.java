package com.evvolia.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingStore;

import java.util.List;

import org.json.JSONException;

/**
 * The game's side of the store's in-app billing: purchase flow, inventory of owned purchases and
 * their consumption. Inventory refresh and consumption run one at a time on a worker thread and
 * report on the main looper; nothing is reported once the client is disposed.
 */
public class BillingClient
{
  public static final String ITEM_TYPE_INAPP = "inapp";

  boolean disposed;
  private String operation;
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Asks the store to sell sku; the listener gets the store's result and, when paid, the purchase.
   */
  public void launchPurchaseFlow(String sku, String itemType, PurchaseResultListener listener)
  {
    int response = BillingStore.buy(sku, itemType);
    Purchase purchase = null;
    if (response == 0) {
      for (String[] p : BillingStore.getPurchases(itemType)) {
        if (p[0].equals(sku))
          purchase = new Purchase(itemType, p[0], p[1]);
      }
    }
    listener.onPurchaseResult(new BillingResult(response, "Purchase of sku " + sku), purchase);
  }

  public void queryInventoryAsync(boolean querySkuDetails, List moreSkus, InventoryListener listener)
  {
    startOperation("refresh inventory");
    new Thread(new InventoryRefreshTask(this, querySkuDetails, moreSkus, listener, this.handler)).start();
  }

  public void consumeAsync(List purchases, SingleConsumeListener singleListener, BatchConsumeListener batchListener)
  {
    startOperation("consume");
    new Thread(new ConsumeTask(this, purchases, singleListener, this.handler, batchListener)).start();
  }

  /**
   * The owned purchases and, when querySkuDetails is set, the store's details of moreSkus.
   */
  Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws BillingException
  {
    Inventory inventory = new Inventory();
    for (String[] p : BillingStore.getPurchases(ITEM_TYPE_INAPP))
      inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, p[0], p[1]));
    if (querySkuDetails && moreSkus != null) {
      for (String json : BillingStore.getSkuDetails(ITEM_TYPE_INAPP, moreSkus)) {
        try {
          inventory.addSkuDetails(new SkuDetails(ITEM_TYPE_INAPP, json));
        } catch (JSONException e) {
          throw new BillingException(new BillingResult(-1002, "Bad sku details: " + json));
        }
      }
    }
    return inventory;
  }

  void consume(Purchase purchase) throws BillingException
  {
    int response = BillingStore.consume(purchase.getSku());
    if (response != 0)
      throw new BillingException(new BillingResult(response, "Error consuming sku " + purchase.getSku()));
  }

  private synchronized void startOperation(String name)
  {
    if (this.operation != null)
      throw new IllegalStateException("Can't start " + name + " while " + this.operation + " is in progress");
    this.operation = name;
  }

  synchronized void endOperation()
  {
    this.operation = null;
  }

  public void dispose()
  {
    this.disposed = true;
  }
}
