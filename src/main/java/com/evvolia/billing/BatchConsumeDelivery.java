/*
 * Hands a finished consume batch to a BatchConsumeListener: ConsumeTask posts it to a Handler, so
 * run() delivers the purchases and their matching results on that handler's thread.
 */
package com.evvolia.billing;

import java.util.List;

class BatchConsumeDelivery implements Runnable
{
  BatchConsumeDelivery(final ConsumeTask owner, final BatchConsumeListener listener,
      final List purchases, final List results)
  {
    super();
    this.owner = owner;
    this.mListener = listener;
    this.mPurchases = purchases;
    this.mResults = results;
  }
  final ConsumeTask owner;
  
  private final BatchConsumeListener mListener;
  private final List mPurchases;
  private final List mResults;
  @Override
  public void run()
  {
    this.mListener.onBatchConsumed(this.mPurchases, this.mResults);
  }
  
}
