/*
 * Shows the privacy page bundled in the app's assets in a WebView, with a back button that closes
 * the screen. onCreate sets the layout before the view lookups, because findViewById only finds
 * views after setContentView.
 */
package com.EvmeNex.PrivacyDialog;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.EvmeNex.CondorHeroes.aligames.R;

public class PrivacyActivity extends Activity {
	//返回按钮
	ImageView imgBack;
	//隐私内容显示
	WebView webPrivacy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);
		findViews();
		initViews();
	}

	private void initViews() {
		webPrivacy = findViewById(R.id.web_privacy);
		webPrivacy.setWebViewClient(new PrivacyActivity$1(this));
		// Loads from the APK's assets, so no network is needed.
		webPrivacy.loadUrl("file:///android_asset/privacy.html");
		imgBack.setOnClickListener(new PrivacyActivity$2(this));
	}

	/**
	 * Binds only the back button; webPrivacy is not looked up here.
	 */
	private void findViews() {
		imgBack = findViewById(R.id.ic_back);
	}

}
