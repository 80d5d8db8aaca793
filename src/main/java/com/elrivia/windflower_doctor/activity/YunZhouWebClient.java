/*
 * Keeps navigation inside the calculator's WebView by loading each requested URL into the same
 * view; returning true marks the load as handled here.
 */
package com.elrivia.windflower_doctor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class YunZhouWebClient extends WebViewClient {
	final YunZhouCalculator calculator;
	YunZhouWebClient(YunZhouCalculator yunzhoucalculator) {
		super();
		calculator = yunzhoucalculator;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		webview.loadUrl(url);
		return true;
	}
}
