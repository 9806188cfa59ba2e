/*
 * Receives the outcome of a purchase together with its Purchase.
 */
package com.evvolia.billing;

public interface PurchaseResultListener
{
  public abstract void onPurchaseResult(BillingResult result, Purchase info);
}
