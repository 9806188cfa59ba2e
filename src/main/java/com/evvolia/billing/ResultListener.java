/*
 * Receives one BillingResult for an operation with no other payload.
 */
package com.evvolia.billing;

public interface ResultListener
{
  public abstract void onResult(BillingResult result);
}
