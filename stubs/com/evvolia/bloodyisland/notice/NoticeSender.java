// Stand-in for the notice service the title reports the app's update version to; the checkout does
// not name its host. It logs the version and sends nothing.
package com.evvolia.bloodyisland.notice;

import com.app.util.Log2;

/** The title makes one per pass and sends the update version. */
public class NoticeSender {
	public void send(String version) {
		Log2.debug("NoticeSender", "send : " + version);
	}
}
