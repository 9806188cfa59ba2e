/*
 * Consumes a list of purchases one at a time through BillingClient and collects one BillingResult
 * per purchase, in the same order as the purchases. After the loop it ends the client's operation.
 * Unless the client is disposed, it then posts a SingleConsumeDelivery, a BatchConsumeDelivery, or
 * both through the Handler. Both deliveries share the same purchase and result lists, so position
 * i of each list describes the same purchase.
 */
package com.evvolia.billing;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ConsumeTask implements Runnable
{
  final BillingClient mBillingClient;
  private final List mPurchases;
  private final SingleConsumeListener mSingleListener;
  private final BatchConsumeListener mBatchListener;
  private final Handler mHandler;
      
  ConsumeTask(BillingClient billingClient, List purchases, SingleConsumeListener singleListener, Handler handler, BatchConsumeListener batchListener)
  {
    super();
    this.mBillingClient = billingClient;
    this.mPurchases = purchases;
    this.mSingleListener = singleListener;
    this.mHandler = handler;
    this.mBatchListener = batchListener;
  }
  @Override
  public void run()
  {
    List results = new ArrayList();
    Iterator iter = this.mPurchases.iterator();
    while(iter.hasNext())
    {
      Purchase purchase = (Purchase)iter.next();
      try
      {
        this.mBillingClient.consume(purchase);
        // Code 0 marks a successful consume; the message names the purchase's SKU.
        results.add(new BillingResult(0, "Successful consume of sku " + purchase
          .getSku()));
      }
      catch (BillingException e)
      {
        // A BillingException contributes its own result, and the loop goes on to the next
        // purchase.
        results.add(e.getResult());
      }
    }
    // Runs only after every purchase has been tried, and before any delivery is posted.
    this.mBillingClient.endOperation();
    if ((!this.mBillingClient.disposed) && (this.mSingleListener != null))
    {
      SingleConsumeDelivery delivery = new SingleConsumeDelivery(this, this.mSingleListener, this.mPurchases, results);
      this.mHandler.post(delivery);
    }
    if ((!this.mBillingClient.disposed) && (this.mBatchListener != null))
    {
      BatchConsumeDelivery delivery = new BatchConsumeDelivery(this, this.mBatchListener, this.mPurchases,
          results);
      this.mHandler.post(delivery);
    }
  }
}
