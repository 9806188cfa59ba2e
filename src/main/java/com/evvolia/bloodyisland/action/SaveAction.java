package com.evvolia.bloodyisland.action;

import com.b.l.b.b.j.DataStoreHandler;
import com.b.l.b.b.j.SaveCallback;
import com.engine.play.res.MessageCodes;

import framework.action.BaseAction;

/**
 * An action that changes the player state in run() and then saves, telling the listener after the
 * save, a failed save as error SAVE_FAILED; a run() that fails (fail()) is told at once, with
 * nothing saved.
 */
public abstract class SaveAction extends BaseAction implements SaveCallback {

	/** The error of an action whose save failed. */
	public static final int SAVE_FAILED = 2004;

	protected abstract void run();

	@Override
	public void execute() {
		results.clear();
		run();
		if (errorCode != 0) {
			if (listener != null)
				listener.onActionFinished(this);
		} else
			DataStoreHandler.getInstance().save(this);
	}

	@Override
	public void onSaved(int state) {
		if (state <= 0)
			fail(SAVE_FAILED, MessageCodes.make(6, 2));
		finished = state > 0;
		if (listener != null)
			listener.onActionFinished(this);
	}
}
