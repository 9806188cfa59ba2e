package com.evvolia.bloodyisland.action;

import com.b.l.b.b.j.DataStoreHandler;
import com.b.l.b.b.j.SaveCallback;

import framework.action.BaseAction;

/**
 * An action that changes the player state in run() and then saves, telling the listener after a
 * successful save; a run() that fails (fail()) is told at once, with nothing saved.
 */
public abstract class SaveAction extends BaseAction implements SaveCallback {

	protected abstract void run();

	@Override
	public void execute() {
		results.clear();
		run();
		if (errorCode != 0) {
			if (listener != null)
				listener.onActionFinished(this);
		} else
			DataStoreHandler.getInstance().save3(this);
	}

	@Override
	public void onSaved(int state) {
		if (state > 0 && listener != null) {
			finished = true;
			listener.onActionFinished(this);
		}
	}
}
