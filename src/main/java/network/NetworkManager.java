package network;

import java.util.ArrayList;

import framework.action.BaseAction;
import network.result.NetworkResult;

/**
 * The request client, played by a local server: send runs the action on the player state at once;
 * the action saves and reports back, and the answer reaches the sender's listener on the next
 * update() (the game thread's frame).
 */
public class NetworkManager implements BaseAction.ActionListener {

	private static NetworkManager instance;

	/** Finished actions and their senders, in the order they finished. */
	private final ArrayList<BaseAction> done = new ArrayList<BaseAction>();
	private final ArrayList<NetworkListener> doneListeners = new ArrayList<NetworkListener>();
	private final ArrayList<BaseAction> pending = new ArrayList<BaseAction>();
	private final ArrayList<NetworkListener> pendingListeners = new ArrayList<NetworkListener>();

	public static NetworkManager getInstance() {
		if (instance == null)
			instance = new NetworkManager();
		return instance;
	}

	public synchronized void send(BaseAction action, NetworkListener listener) {
		pending.add(action);
		pendingListeners.add(listener);
		action.setListener(this);
		action.execute();
	}

	@Override
	public synchronized void onActionFinished(BaseAction action) {
		int i = pending.indexOf(action);
		if (i < 0)
			return;
		pending.remove(i);
		done.add(action);
		doneListeners.add(pendingListeners.remove(i));
	}

	/** Hands the answers of the finished actions to their senders. */
	public void update() {
		while (true) {
			BaseAction action;
			NetworkListener listener;
			synchronized (this) {
				if (done.isEmpty())
					return;
				action = done.remove(0);
				listener = doneListeners.remove(0);
			}
			if (listener != null)
				listener.onNetworkResult(new NetworkResult(action));
		}
	}

	public void release() {
		synchronized (this) {
			done.clear();
			doneListeners.clear();
			pending.clear();
			pendingListeners.clear();
		}
		instance = null;
	}
}
