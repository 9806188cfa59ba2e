package com.b.d;

import com.app.data.PageData;

/**
 * Base of objects that hold data to be freed once they are no longer used.
 */
public abstract class Releasable implements PageData {
	public void release() {
	}
}
