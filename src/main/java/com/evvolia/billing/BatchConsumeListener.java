/*
 * Receives consumed purchases and, at matching positions, their consume results.
 */
package com.evvolia.billing;

import java.util.List;

public abstract interface BatchConsumeListener
{
  public abstract void onBatchConsumed(List list, List list2);
}
