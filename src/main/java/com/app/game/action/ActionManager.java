package com.app.game.action;

import com.evvolia.bloodyisland.action.SaveAction;
import com.framework.callback.ResultListener;

import network.NetworkListener;
import network.NetworkManager;
import network.result.NetworkResult;

/**
 * Sends a request that records an act of the player (request type and command; 6, 3 is the free
 * gift claimed) through NetworkManager: the state is saved, and the listener hears the result.
 */
public class ActionManager implements NetworkListener {
	private static final ActionManager instance = new ActionManager();

	private ResultListener listener;
	private int requestType;
	private int commandId;

	/** The request: the state as it is now is saved (code type × 1000 + command). */
	private static class Request extends SaveAction {
		Request(int type, int command) {
			actionCode = type * 1000 + command;
		}

		@Override
		protected void run() {
		}
	}

	public static ActionManager getInstance() {
		return instance;
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public void request(int type, int command) {
		requestType = type;
		commandId = command;
		NetworkManager.getInstance().send(new Request(type, command), this);
	}

	@Override
	public void onNetworkResult(NetworkResult result) {
		if (listener != null)
			listener.onResult(result.isSuccess(), requestType, commandId);
		result.release();
	}
}
