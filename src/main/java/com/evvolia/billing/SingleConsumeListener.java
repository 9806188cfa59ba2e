/*
 * Receives one consumed purchase along with its consume result.
 */
package com.evvolia.billing;

public abstract interface SingleConsumeListener
{
  public abstract void onConsumed(Purchase purchase, BillingResult billingresult);
}
