/*
 * Activity that plays a video bundled as a raw resource and leaves when it ends. On completion,
 * SplashCompletionListener sets the static completionState to 2, switches the page and finishes
 * the activity; onDestroy resets the state to 0. onPause stores the playback position and onResume
 * seeks back to it, so playback resumes after an interruption.
 */
package com.evvolia.bloodyisland.page.pages.title;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.evvolia.bloodyisland.R;
import com.evvolia.bloodyisland.page.PageHandler;
import com.app.util.Log2;

public class GoogleSplash extends Activity {


	private VideoView videoView;
	private int resumePosition;
	PageHandler page;
	
	static int completionState = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.google_splash);
		Log2.debug("GoogleSplash", "onCreate called");
		
		resumePosition = 0;
		page = PageHandler.getInstance();
		videoView = (VideoView) findViewById(R.id.videoView1);
		
		Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/"+ R.raw.google_android);
		videoView.setMediaController(null);
		videoView.setVideoURI(videoUri);
		videoView.requestFocus();
		
		videoView.seekTo(resumePosition);
		videoView.start();

		videoView.setOnCompletionListener(new SplashCompletionListener(this));
	}
	
	@Override
	protected void onDestroy() {
		Log2.debug("GoogleSplash", "onDestroy called");
		page = null;
		videoView = null;
		completionState = 0;
		resumePosition = 0;
		super.onDestroy();
	}
	
	/**
	 * This empty override ignores the back key, so the video cannot be skipped.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log2.debug("GoogleSplash", "onResume called");
		// onResume also runs right after onCreate, so at launch playback is started a second time
		// from position 0.
		if (videoView != null) {
			videoView.seekTo(resumePosition);
			videoView.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log2.debug("GoogleSplash", "onPause called");
		if (videoView != null) {
			resumePosition = videoView.getCurrentPosition();
			videoView.pause();
		}
	}	

	public static int getCompletionState() {
		return completionState;
	}
	
}
