/*
 * Builds, in code, a landscape screen showing two local HTML pages side by side, each with its own
 * agreement checkbox beneath it, and an agree button. The button's listener reads the boxes and
 * sets the static agree result, which getAgreeResult exposes and onDestroy resets to 0. Pressing
 * back closes the screen without that result.
 */
package com.evvolia.bloodyisland.evvolia;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvolia.bloodyisland.R;

public class TermsActivity extends Activity  {

	/**
	 * Shared with AgreeClickListener, which sets it to 2 on agreement; it is reset to 0 when the
	 * activity is destroyed.
	 */
	static int agreeResult = 0;
	/**
	 * Package-visible so the click listener can read them; index 0 sits under the terms page,
	 * index 1 under the privacy page.
	 */
	CheckBox[] agreeBoxes;
	private Button agreeButton;
	
	public static int getAgreeResult() { return agreeResult; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		
		// Worked example at density 2 and width 1280: margin 10, webWidth (1280-30)/2 = 625,
		// agreeWidth 240, spaceWidth (640-240)/2 = 200.
		float density = this.getResources().getDisplayMetrics().density;
		float scrwidth = this.getResources().getDisplayMetrics().widthPixels;
		
		int margin = (int)(5.0f * density);
		// Three margins are taken out, two around the left page and one between the pages, and the
		// rest is split between the two pages.
		int webWidth = ((int)scrwidth - ((1+2) * margin))/2;
		int agreeWidth = (int)(120 * density);
		// Each checkbox is centred in its own half of the screen: 200 + 240 + 200 fills the left
		// half of 640.
		int spaceWidth = ((int)(scrwidth/2) - agreeWidth)/2;
		
		int buttonWidth = (int)(146 * density);
		int buttonPadding = (int)(50.0f * density);
		
		LinearLayout.LayoutParams fill100_fill = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams fill100_30 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, (int)(30.0f * density));
		LinearLayout.LayoutParams fill100_wrap_w9 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 9.0f);
		LinearLayout.LayoutParams fill100_40 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, (int)(40.0f * density));
		LinearLayout.LayoutParams fill100_45 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, (int)(45.0f * density));
		LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
				webWidth, ViewGroup.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(
				margin, ViewGroup.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams agreeTextParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams agreeParams = new LinearLayout.LayoutParams(
				agreeWidth, ViewGroup.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams buttonSpaceParams = new LinearLayout.LayoutParams(
				spaceWidth, ViewGroup.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setLayoutParams(fill100_fill);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout titleLayout = new LinearLayout(this);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setLayoutParams(fill100_30);

		TextView titleText = new TextView(this);
		titleText.setText(  R.string.title_terms_agree );
		titleText.setTextSize(25);
		titleText.setLayoutParams(agreeTextParams);
		titleText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		titleLayout.addView(titleText);
		rootLayout.addView(titleLayout);

		LinearLayout webLayout = new LinearLayout(this);
		webLayout.setOrientation(LinearLayout.HORIZONTAL);
		webLayout.setLayoutParams(fill100_wrap_w9);
		// Top padding separates the pages from the title row.
		webLayout.setPadding(0, margin, 0, 0);
		
		View lmargin = new View(this);
		lmargin.setLayoutParams(spaceParams);
		webLayout.addView(lmargin);
		
		WebView termsWeb = new WebView(this);
		termsWeb.getSettings().setDefaultTextEncodingName("UTF-8");
		termsWeb.loadUrl("file:///android_asset/TermsOfService.html");
		termsWeb.setLayoutParams(webParams);
		webLayout.addView(termsWeb);
		
		View mmargin = new View(this);
		mmargin.setLayoutParams(spaceParams);
		webLayout.addView(mmargin);
		
		WebView privacyWeb = new WebView(this);
		privacyWeb.getSettings().setDefaultTextEncodingName("UTF-8");
		privacyWeb.loadUrl("file:///android_asset/PersonalInfomation.html");
		privacyWeb.setLayoutParams(webParams);
		webLayout.addView(privacyWeb);
		
		
		rootLayout.addView(webLayout);

		LinearLayout agreeLayout = new LinearLayout(this);
		agreeLayout.setOrientation(LinearLayout.HORIZONTAL);
		agreeLayout.setLayoutParams(fill100_40);

		agreeBoxes = new CheckBox[2];

		View agreeMargin1 = new View(this);
		agreeMargin1.setLayoutParams(buttonSpaceParams);
		agreeLayout.addView(agreeMargin1);
		
		agreeBoxes[0] = new CheckBox(this);
		agreeBoxes[0].setText(  R.string.terms_agree );
		agreeBoxes[0].setLayoutParams(agreeParams);
		agreeLayout.addView(agreeBoxes[0]);

		View agreeMargin2 = new View(this);
		agreeMargin2.setLayoutParams(buttonSpaceParams);
		agreeLayout.addView(agreeMargin2);

		// Two spacers in a row supply the right padding of the first half and the left padding of
		// the second half.
		View agreeMargin3 = new View(this);
		agreeMargin3.setLayoutParams(buttonSpaceParams);
		agreeLayout.addView(agreeMargin3);

		agreeBoxes[1] = new CheckBox(this);
		agreeBoxes[1].setText(  R.string.terms_agree );
		agreeBoxes[1].setLayoutParams(agreeParams);
		agreeLayout.addView(agreeBoxes[1]);
		
		rootLayout.addView(agreeLayout);

		LinearLayout buttonLayout = new LinearLayout(this);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setLayoutParams(fill100_45);
		buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		agreeButton = new Button(this);
		agreeButton.setText(  R.string.button_terms_agree );
		agreeButton.setPadding(buttonPadding, 0, buttonPadding, 0);
		// The listener keeps a reference to this activity to read agreeBoxes and finish it.
		agreeButton.setOnClickListener(new AgreeClickListener(this));
		agreeButton.setLayoutParams(buttonParams);
		buttonLayout.addView(agreeButton);

		rootLayout.addView(buttonLayout);

		setContentView(rootLayout);
	}

	@Override
	protected void onDestroy() {
		// Reset so that getAgreeResult reads 0 after this screen is gone, until the next
		// agreement.
		agreeResult = 0;
		
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Returns RESULT_OK instead of 2, so a caller can tell leaving by back from agreeing.
		setResult(Activity.RESULT_OK);
		finish();
	}
}
