package com.app.util;

import android.app.Activity;
import android.util.Log;

public class ProgressBarManager
{
	
	
	private boolean progressHidden;

	private boolean progressShown;

	private int activeCount;

	private ProgressBarManager()
	{

	}

	private static ProgressBarManager instance;

	/**
	 * Created on first use. reset() drops the instance and dismisses the dialog, so the next call
	 * starts with a zero count.
	 */
	public static ProgressBarManager getInstance()
	{
		if (instance == null)
			instance = new ProgressBarManager();

		return instance;
	}

	public static void reset()
	{
		instance = null;
		LoadingDialog.dismiss();
	}

	public static void init(Activity act)
	{
		LoadingDialog.show(act);
	}

	/**
	 * returns true if one or more action is performed that requires a progressbar
	 * 
	 * @return true if progressbar is active
	 */
	public boolean isActive()
	{
		if (activeCount > 0)
			return true;
		
		return false;
	}

	/**
	 * increases the counter of active tasks; while it is at least 1, {@link #refresh()} shows the dialog
	 */
	public void startProgress()
	{
		Log.e("Progressbar", "startProgressBar()");
		activeCount++;

	}



	/**
	 * decreases the counter of active tasks (never below 0); when it is 0, {@link #refresh()} hides the dialog
	 */
	public void stopProgress()
	{
		Log.e("Progressbar", "stopProgressBar()");
		activeCount--;
		if (activeCount < 0)
			activeCount = 0;
	}

	/**
	 * resets the counter of active tasks, so the next {@link #refresh()} hides the dialog
	 */
	public void forceStop()
	{
		Log.e("ProgressBar", "forcedStopProgessBar()");
		activeCount = 0;
		// Clearing progressHidden makes the next refresh() call endLoading() again, even if the
		// dialog is already hidden.
		progressHidden = false;
	}

	/**
	 * should be called, if something is changed Method checks the counter and handles if the Dialog must be shown or
	 * hidden
	 */
	public void refresh()
	{
		// progressShown and progressHidden make beginLoading() and endLoading() run only once per
		// change between busy and idle.
		if (activeCount >= 1)
		{
			if (!progressShown)
			{
				LoadingDialog.beginLoading();
				progressShown = true;
				progressHidden = false;
			}

		}
		else if (activeCount == 0 && !progressHidden)
		{
			LoadingDialog.endLoading();
			progressHidden = true;
			progressShown = false;
		}
	}
}
