package billing;

import billing.result.PurchaseResult;
import com.evvolia.bloodyisland.billing.request.PurchaseRequest;
import network.NetworkManager;

/**
 * The game server's purchase step, after the store has been paid (or for a purchase paid in
 * gems): the request goes through the request client (NetworkManager) and its answer reaches the
 * listener as a PurchaseResult.
 */
public class Billing {
	private static Billing instance;

	public static Billing getInstance() {
		if (instance == null)
			instance = new Billing();
		return instance;
	}

	public void purchase(PurchaseRequest request, PurchaseListener listener) {
		NetworkManager.getInstance().send(request, result -> {
			result.release();
			listener.onPurchase(new PurchaseResult(request));
		});
	}
}
