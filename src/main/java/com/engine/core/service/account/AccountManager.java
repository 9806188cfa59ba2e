package com.engine.core.service.account;

import com.engine.play.model.data.GameData;

/** The player's account: signing out is the GameData flag (setSignedOut). */
public class AccountManager {
	private static final AccountManager instance = new AccountManager();

	public static AccountManager getInstance() {
		return instance;
	}

	public void setSigningOut(boolean signingOut) {
		GameData.getInstance().setSignedOut(signingOut);
	}
}
