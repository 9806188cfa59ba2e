/*
 * Runs an inventory query on BillingClient and reports the outcome through a Handler-posted
 * InventoryRefreshDelivery. The result starts out as a success and is replaced by the exception's
 * result if the query throws a BillingException, in which case the inventory stays null.
 * endOperation is called after the query, before delivery. Nothing is posted once the client is
 * disposed or when no listener was given.
 */
package com.evvolia.billing;

import android.os.Handler;

import java.util.List;

class InventoryRefreshTask implements Runnable {
  private final Handler mHandler;
  final BillingClient mBillingClient;
  private final boolean mRefreshPurchases;
  private final List mMoreSkus;
  private final InventoryListener mListener;
  InventoryRefreshTask(BillingClient billingClient, boolean refreshPurchases, List moreSkus, InventoryListener listener, Handler handler)
  {
    this.mBillingClient = billingClient;
    this.mRefreshPurchases = refreshPurchases;
    this.mMoreSkus = moreSkus;
    this.mListener = listener;
    this.mHandler = handler;
    
  }
  @Override
  public void run()
  {
    BillingResult result = new BillingResult(0, "Inventory refresh successful.");
    Inventory inventory = null;
    try
    {
      Inventory inv = mBillingClient.queryInventory(this.mRefreshPurchases, this.mMoreSkus);
      inventory = inv;
    }
    catch (BillingException ex)
    {
      // The failure's result replaces the success message, and inventory remains null.
      result = ex.getResult();
    }
    this.mBillingClient.endOperation();
    if ((!this.mBillingClient.disposed) && (this.mListener != null)) {
      this.mHandler.post(new InventoryRefreshDelivery(this, this.mListener, result, inventory));
    }
  }
}
