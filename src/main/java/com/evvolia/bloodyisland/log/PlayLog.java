package com.evvolia.bloodyisland.log;

import com.app.analytics.ScreenLogger;

/**
 * Screen views of the menu pages shown by PageHandler: 1 the main menu.
 */
public class PlayLog {
	public static void send(int page) {
		if (page == 1)
			ScreenLogger.logScreen("Screen_MainMenu");
	}
}
