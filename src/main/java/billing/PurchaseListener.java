package billing;

import billing.result.PurchaseResult;

/** Answer of a purchase sent through Billing. */
public interface PurchaseListener {
	void onPurchase(PurchaseResult result);
}
