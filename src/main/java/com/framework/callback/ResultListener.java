package com.framework.callback;

/** Told how a request of ActionManager ended: success, its type and its command. */
public interface ResultListener {
	void onResult(boolean success, int requestType, int commandId);
}
