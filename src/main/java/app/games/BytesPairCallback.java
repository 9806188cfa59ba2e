/*
 * Declares a callback that receives two byte arrays in a single call.
 */
package app.games;

public interface BytesPairCallback {
	void onBytes(byte[] data1, byte[] data2);
}
