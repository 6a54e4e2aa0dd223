/*
 * Loads each link it is asked about into the WebView passed in and returns true to claim it, so no
 * other app opens the link.
 */
package com.EvmeNex.PrivacyDialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyActivity$1 extends WebViewClient {
    final PrivacyActivity activity;

    PrivacyActivity$1(PrivacyActivity activity) {
        super();
        this.activity = activity;
    }

    // Keeps navigation inside the same WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
