/*
 * Handles the end of the splash video: sets GoogleSplash.completionState to 2, switches to page
 * 10002 with sub 2 (getting the PageHandler again if it was cleared), then finishes the splash
 * activity.
 */
package com.evvolia.bloodyisland.page.pages.title;

import android.media.MediaPlayer;

import com.evvolia.bloodyisland.page.PageHandler;

class SplashCompletionListener implements MediaPlayer.OnCompletionListener
{
	SplashCompletionListener(GoogleSplash splash) 
	{
		super();
		this.splash = splash;
	}  
 
	final GoogleSplash splash;

	@Override
	public void onCompletion(MediaPlayer mp) {
		GoogleSplash.completionState = 2;
		if(splash.page == null)
			splash.page = PageHandler.getInstance();
		
		if(splash.page != null)
			splash.page.changePageWithSub(10002, 2);
		
		splash.finish();
		
	}
};
