package com.app.game.stage;

/**
 * The end of a charge asked through PageHandler.requestCharge: whether the server took it.
 */
public interface ChargeCallback {
	void onChargeResult(boolean success);
}
