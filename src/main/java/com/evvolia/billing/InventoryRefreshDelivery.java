/*
 * Posted to a Handler by InventoryRefreshTask, so run() hands the refresh result and inventory to
 * the InventoryListener on that handler's thread.
 */
package com.evvolia.billing;

class InventoryRefreshDelivery implements Runnable {
  final InventoryRefreshTask owner;
  
  private final InventoryListener mListener;
  private final BillingResult mResult;
  private final Inventory mInventory;
  InventoryRefreshDelivery(final InventoryRefreshTask owner, final InventoryListener listener, final BillingResult result, final Inventory inventory)
  {
    super();
    this.owner = owner;
    this.mListener = listener;
    this.mResult = result;
    this.mInventory = inventory;
  }
  @Override
  public void run()
  {
    this.mListener.onInventoryResult(this.mResult, this.mInventory);
  }
}
