package network.result;

import com.app.sprite.DataBuffer;
import com.app.util.HitTest;
import com.engine.game.resource.TextTable;

import framework.action.BaseAction;

/**
 * The answer to one request: its packet code, success or an error code with its text, and the
 * values the action wrote into its results.
 */
public class NetworkResult {

	private int packetId;
	private int errorCode;
	private String message;
	private DataBuffer data;
	private int first;

	/** A failed action's first result is the text id of its message (MessageCodes). */
	public NetworkResult(BaseAction action) {
		packetId = action.getActionCode();
		data = new DataBuffer(action.getResults().getData(), 0, action.getResults().getSize());
		if (data.getSize() >= 4)
			first = HitTest.readInt(data.getData(), 0);
		errorCode = action.getErrorCode();
		if (errorCode != 0)
			message = TextTable.getText(first / 1000, first % 1000);
	}

	public boolean isSuccess() {
		return errorCode == 0;
	}

	public boolean hasError() {
		return !isSuccess();
	}

	public int getPacketId() {
		return packetId;
	}

	public int getResultCode() {
		return getPacketId();
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}

	public String getErrorMessage() {
		return getMessage();
	}

	/** Count of values in the answer. */
	public int getAmount() {
		return data.getSize() / 4;
	}

	/** The values of the answer, read with readInt. */
	public DataBuffer getData() {
		return data;
	}

	public NetworkResult getDetail() {
		return this;
	}

	/** First value of the answer set (an equipped weapon, for example). */
	public boolean isReady() {
		return first != 0;
	}

	public void release() {
		data.release();
	}

	public void recycle() {
		release();
	}

	public int getCommand() {
		return getPacketId();
	}

	public int getAction() {
		return getPacketId();
	}

	public int getProtocol() {
		return getPacketId();
	}

	public int getCode() {
		return getPacketId();
	}

	public int getRequestId() {
		return getPacketId();
	}

	public String getErrorType() {
		return getMessage();
	}

	public NetworkResult getBody() {
		return this;
	}

	public NetworkResult getResult() {
		return this;
	}

	/** The first value of the answer set: a notice is to be shown. */
	public boolean isNoticeRequired() {
		return isReady();
	}

	/** A text answer (the action wrote a string into its results). */
	public String getText() {
		return data.readString();
	}

	public boolean isError() {
		return hasError();
	}

	/** The first value of the answer. */
	public int getValue() {
		return first;
	}
}
