/*
 * Receives a refresh result; inventory is null when the query failed.
 */
package com.evvolia.billing;

public interface InventoryListener
{
  public abstract void onInventoryResult(BillingResult result, Inventory inventory);
}
