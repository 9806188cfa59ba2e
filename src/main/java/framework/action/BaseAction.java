package framework.action;

import com.app.sprite.DataBuffer;

/**
 * A request that the local server (NetworkManager) runs on the player state: the caller writes its
 * arguments into params, execute() reads them, changes the state, writes its answer into results
 * and tells the listener, usually after the save.
 */
public abstract class BaseAction {

	/** Told when the action has run; NetworkManager listens to each action it sends. */
	public interface ActionListener {
		void onActionFinished(BaseAction action);
	}

	/** A DataBuffer that can be emptied for the next write. */
	public static class Buffer extends DataBuffer {
		public Buffer() {
			super(64);
		}

		public void clear() {
			rewind();
		}
	}

	/** Packet code of the request. */
	protected int actionCode;
	/** 0, or the error the request ended with. */
	protected int errorCode;
	protected final Buffer params = new Buffer();
	protected final Buffer results = new Buffer();
	protected ActionListener listener;
	protected boolean finished;

	public abstract void execute();

	/** Sets the answer to error code and the text id of its message (MessageCodes). */
	protected void fail(int code, int message) {
		errorCode = code;
		results.clear();
		results.writeInt(message);
	}

	public int getActionCode() {
		return actionCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public Buffer getResults() {
		return results;
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}
}
