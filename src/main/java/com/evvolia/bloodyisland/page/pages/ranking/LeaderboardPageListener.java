/*
 * Callback through which LeaderboardPage reports that its sign-in button was pressed.
 */
package com.evvolia.bloodyisland.page.pages.ranking;

public interface LeaderboardPageListener
{
	public void onPageConfirmed(LeaderboardPage page);
}
