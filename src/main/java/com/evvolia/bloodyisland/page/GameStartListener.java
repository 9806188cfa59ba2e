/*
 * Notified once whether the game-start request succeeded or failed.
 */
package com.evvolia.bloodyisland.page;

public interface GameStartListener {
	abstract void onSuccess();

	abstract void onError();

}
