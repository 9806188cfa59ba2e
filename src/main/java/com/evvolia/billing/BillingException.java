package com.evvolia.billing;

/**
 * A billing operation that failed, with the store's result.
 */
public class BillingException extends Exception
{
  private final BillingResult result;

  public BillingException(BillingResult result)
  {
    super(result.getMessage());
    this.result = result;
  }

  public BillingResult getResult()
  {
    return this.result;
  }
}
