/*
 * Callback through which a record row reports the result of a reward claim.
 */
package com.evvolia.bloodyisland.page.pages.record;

public interface RecordListener
{
	public void onResult(RecordPage source, int result, int points, int amount);
}
