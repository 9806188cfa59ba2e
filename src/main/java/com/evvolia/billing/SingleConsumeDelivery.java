/*
 * Delivers a consume outcome to a SingleConsumeListener on the Handler's thread.
 */
package com.evvolia.billing;

import java.util.List;

class SingleConsumeDelivery implements Runnable
{
  final ConsumeTask owner;
  
  private final SingleConsumeListener mListener;
  private final List mPurchases;
  private final List mResults;
  
  SingleConsumeDelivery(final ConsumeTask owner, final SingleConsumeListener mListener,
      final List purchases, final List results)
  {
    super();
    this.owner = owner;
    this.mListener = mListener;
    this.mPurchases = purchases;
    this.mResults = results;
  }
  @Override
  public void run()
  {
    // Only index 0 of each list is read, so later entries are ignored, and an empty list makes
    // get(0) throw.
    Purchase purchase = (Purchase)this.mPurchases.get(0);
    BillingResult result = (BillingResult)this.mResults.get(0);
    this.mListener.onConsumed(purchase, result);
  }
}
