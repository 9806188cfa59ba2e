/*
 * Declares a callback receiving one integer status, such as a save result code.
 */
package app.games;

public interface IntCallback {

	void onStatus(int status);
}
