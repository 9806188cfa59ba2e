package app.games;

/**
 * Hears how a sign-in ended.
 */
public interface ConnectionListener {
	
	void onSignInFailed();
	
	void onSignInSucceeded();
}
