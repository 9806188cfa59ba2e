/*
 * Action codes that TitleHandler sends to its owner through onTitleAction; TitlePage maps each
 * code to a dialog or a state change.
 */
package com.evvolia.bloodyisland.page.pages.title;

public interface TitleListener {

	public static final int TITLE_ACTION_RESTART = 1;
	public static final int TITLE_ACTION_LOCALLOAD = 2;
	public static final int TITLE_ACTION_LAUNCH = 3;
	public static final int TITLE_ACTION_POTENTIAL_ERROR = 4;
	public static final int TITLE_ACTION_LOAD_FAIL = 5;
	public static final int TITLE_ACTION_LOAD = 6;
	
	public void onTitleAction(int iAction);
}
