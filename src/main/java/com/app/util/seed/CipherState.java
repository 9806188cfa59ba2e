/*
 * Working state for one cipher run; SeedCipher creates a fresh one per call and passes it to init,
 * process and finish. The four-word arrays hold 16 bytes each, and the constructor starts every
 * field at zero.
 */
package com.app.util.seed;

public final class CipherState {
	public int[] inputWords;
	public KeyBuffer keySchedule;
	public int[] outputWords;
	public int[] chainWords;
	public int position;
	public int counter;
	public int length;

	public CipherState() {
		this.inputWords = new int[4];
		this.keySchedule = new KeyBuffer();
		this.outputWords = new int[4];
		this.chainWords = new int[4];
		this.position = 0;

		this.inputWords[3] = this.inputWords[2] = this.inputWords[1] = this.inputWords[0] = 0;
		this.keySchedule.clear();
		this.outputWords[3] = this.outputWords[2] = this.outputWords[1] = this.outputWords[0] = 0;
		this.counter = 0;
		this.chainWords[3] = this.chainWords[2] = this.chainWords[1] = this.chainWords[0] = 0;
		this.length = 0;
	}
}
