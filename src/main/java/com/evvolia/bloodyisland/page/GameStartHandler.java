/*
 * A scene entity that sends a game-start request as soon as it is constructed and handles the
 * single reply. On success it passes any returned data to the page handler under the current mode
 * and notifies the listener; on error it notifies the listener and, for code 1030, also plays an
 * alert sound. In every case it stops the progress bar and releases itself, so mode and listener
 * must be set before the reply arrives.
 */
package com.evvolia.bloodyisland.page;

import com.engine.game.resource.SoundIds;
import com.engine.game.sound.SoundPlayer;
import com.app.sprite.Entity;
import com.app.util.ProgressBarManager;
import com.evvolia.bloodyisland.net.action.GameStartAction;

import network.NetworkListener;
import network.NetworkManager;
import network.result.NetworkResult;

public class GameStartHandler extends Entity implements NetworkListener {

	private final String logTag;

	private final int typeNormal = 1;
	private final int typeSpecial = 2;

	private PageHandler pageHandler;

	private int type;
	private int mode;
	private GameStartListener listener;

	public GameStartHandler(int x, int y, int width, int height, int type) {
		logTag = "GameStartHandler";

		super.setBounds(x, y, width, height);
		pageHandler = PageHandler.getInstance();

		this.type = type;
		// The request goes out from the constructor, before setMode or setListener can be called.
		requestStart();
	}

	@Override
	public void destroy() {
		pageHandler = null;
		super.destroy();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return this.mode;
	}

	public void setListener(GameStartListener listener) {
		this.listener = listener;
	}


	/**
	 * Type 2 selects the special start; any other value falls back to the normal one.
	 */
	private void requestStart() {
		int startType = typeNormal;
		switch (type) {
			case 2:
				startType = typeSpecial;
				break;
		}
		NetworkManager connection = NetworkManager.getInstance();
		GameStartAction action = new GameStartAction();
		action.setType(startType);
		connection.send(action, this);
	}

	@Override
	public void onNetworkResult(NetworkResult result) {
		ProgressBarManager.getInstance().stopProgress();
		if( result != null ) {
			if(result.hasError()) {
				switch( result.getErrorCode() ) {
					case 1030:
						if( listener != null ) {
							listener.onError();
							// The alert plays only when a listener is set.
							SoundPlayer.getInstance().play(SoundIds.ALERT);
						}
						break;
					default:
						if( listener != null ) {
							listener.onError();
						}
						break;
				}
			}
			else {
				// Data is applied only when the reply carries a non-zero amount, but the listener
				// still hears success either way.
				if (result.getAmount() != 0) {
					pageHandler.applyData(getMode(), result.getData(), result.getAmount());
				}

				if( listener != null ) {
					listener.onSuccess();
				}
			}

			// Recycled only after every read of its data and error code is done.
			result.recycle();
		}

		// Its one answer is given: the request's node leaves its parent.
		release();
	}

	/**
	 * Treats an unset layer of -1 as layer 0.
	 */
	@Override
	public int getLayer() {
		int r = super.getLayer();
		return (r == -1) ? 0 : r;
	}
}
