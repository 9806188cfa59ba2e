package com.b.d;

/**
 * Base of objects that hold data to be freed once they are no longer used.
 */
public abstract class Releasable {
	public void release() {
	}
}
