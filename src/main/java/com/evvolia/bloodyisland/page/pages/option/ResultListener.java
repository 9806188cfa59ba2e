/*
 * Callback through which a ChoicePage reports its integer result.
 */
package com.evvolia.bloodyisland.page.pages.option;

public interface ResultListener {
	public void onResult(ChoicePage choice_page, int result);
}
