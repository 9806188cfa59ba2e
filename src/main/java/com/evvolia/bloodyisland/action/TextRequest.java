package com.evvolia.bloodyisland.action;

import framework.action.BaseAction;

/**
 * Sends the text the player typed in the text prompt (code 1025, InputWindow). The local server
 * takes it as it is and answers with the text.
 */
public class TextRequest extends BaseAction {

	public void setText(String text) {
		actionCode = 1025;
		params.clear();
		params.writeString(text);
	}

	@Override
	public void execute() {
		results.clear();
		results.writeString(params.readString());
		finished = true;
		if (listener != null)
			listener.onActionFinished(this);
	}
}
