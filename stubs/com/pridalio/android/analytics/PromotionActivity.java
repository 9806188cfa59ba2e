// Stand-in for the promotion SDK's core (third-party, not available): the promotion page screen.
package com.pridalio.android.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page given in the extra "promotion_page_url".
 */
public class PromotionActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(getIntent().getStringExtra("promotion_page_url"));
	}
}
