package com.evvolia.base;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import billing.Billing;

import com.app.sprite.InputEvent;
import com.engine.core.GameEngine;
import com.engine.game.sound.SoundPlayer;
import com.evvolia.billing.BillingClient;
import com.evvolia.billing.Purchase;
import com.evvolia.bloodyisland.billing.request.PurchaseRequest;
import com.evvolia.payment.ChargeCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Activity that hosts a GameEngine in a GL view: the view's renderer runs the engine, its touches
 * reach the engine as InputEvents in the engine's logical size, and the activity's life cycle
 * pauses, resumes and releases it.
 */
public class BaseActivity extends Activity implements View.OnTouchListener {
	protected GameEngine game;
	/** Store codes handed to billing by initBilling. */
	protected String[] productIds;
	protected BillingClient billing;
	/** The products the store held at billing start, until deliverOwned takes each in turn. */
	private final List<Purchase> owned = new ArrayList<>();
	private int lastX, lastY;

	public void setGame(GameEngine game) {
		this.game = game;
		game.activity = this;
		SoundPlayer.init(this);
		game.audio = SoundPlayer.getInstance();
		game.gameView = new GLSurfaceView(this);
		game.gameView.setRenderer(game);
		game.gameView.setOnTouchListener(this);
		setContentView(game.gameView);
	}

	/**
	 * Keeps the store codes of the products for billing; appId and mode name the store account. The
	 * store's inventory is refreshed at once; the products it holds (paid, not consumed) wait for
	 * deliverOwned.
	 */
	public void initBilling(String appId, String mode, String[] items) {
		productIds = items;
		billing = new BillingClient();
		billing.queryInventoryAsync(true, Arrays.asList(items), (result, inventory) -> {
			synchronized (owned) {
				for (String sku : productIds)
					if (inventory != null && inventory.hasPurchase(sku))
						owned.add(inventory.getPurchase(sku));
			}
		});
	}

	/**
	 * Once the game's save is loaded (the title's start), each product the store held is delivered
	 * as the shop delivers a paid one, by the purchase step of the charge table row with its store
	 * code (a membership, type 5, or gems, type 3), and consumed once that has run, so that it can
	 * be bought again. One at a time: the save keeps one callback, so the next is delivered once
	 * the one before has been consumed.
	 */
	public void deliverOwned() {
		synchronized (owned) {
			if (owned.isEmpty())
				return;
			Purchase purchase = owned.remove(0);
			for (int type = 3; type <= 5; type += 2)
				for (int row = 0; PurchaseRequest.items(type).getChargeCode(row) != null; row++)
					if (purchase.getSku().equals(PurchaseRequest.items(type).getChargeCode(row))) {
						PurchaseRequest request = new PurchaseRequest();
						request.setItem(type, row);
						Billing.getInstance().purchase(request, delivered -> {
							if (delivered.isSuccess())
								billing.consumeAsync(Collections.singletonList(purchase), (consumed, result) -> deliverOwned(), null);
							delivered.recycle();
						});
					}
		}
	}

	/**
	 * Buys the product with the store code chargeCode and consumes it at once; callback gets the
	 * purchase's signature and 0, or "" and the store's response code.
	 */
	public void requestCharge(String chargeCode, ChargeCallback callback) {
		billing.launchPurchaseFlow(chargeCode, BillingClient.ITEM_TYPE_INAPP, (result, purchase) -> {
			if (!result.isSuccess()) {
				callback.onCharge("", result.getResponse());
				return;
			}
			billing.consumeAsync(Collections.singletonList(purchase), (consumed, consumeResult) ->
					callback.onCharge(consumeResult.isSuccess() ? consumed.getSignature() : "", consumeResult.getResponse()), null);
		});
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		InputEvent input = new InputEvent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: input.type = 0; break;
		case MotionEvent.ACTION_UP: input.type = 1; break;
		case MotionEvent.ACTION_MOVE: input.type = 2; break;
		default: return false;
		}
		input.width = view.getWidth();
		input.height = view.getHeight();
		// The pages are laid out in the engine's logical size, so the touch is scaled to it.
		input.x = input.width > 0 ? (int) (event.getX() * game.width / input.width) : (int) event.getX();
		input.y = input.height > 0 ? (int) (event.getY() * game.height / input.height) : (int) event.getY();
		input.prevX = lastX;
		input.prevY = lastY;
		lastX = input.x;
		lastY = input.y;
		game.onInput(input);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (game != null) {
			game.gameView.onPause();
			game.audio.pause();
			game.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (game != null) {
			game.gameView.onResume();
			game.audio.resume();
			game.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		if (billing != null)
			billing.dispose();
		if (game != null)
			game.onRelease();
		super.onDestroy();
	}
}
