package com.core.ui;

/** A message window as its listener sees it when it is dismissed. */
public interface MessageBox {
	void release();
}
