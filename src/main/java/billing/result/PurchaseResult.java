package billing.result;

import com.evvolia.bloodyisland.billing.request.PurchaseRequest;
import network.result.NetworkResult;

/** The answer to a purchase: a NetworkResult that also gives the request (the item bought). */
public class PurchaseResult extends NetworkResult {
	private final PurchaseRequest item;

	public PurchaseResult(PurchaseRequest request) {
		super(request);
		item = request;
	}

	public int getResponseCode() {
		return getPacketId();
	}

	public PurchaseRequest getItem() {
		return item;
	}

	public String getErrorPage() {
		return getMessage();
	}
}
