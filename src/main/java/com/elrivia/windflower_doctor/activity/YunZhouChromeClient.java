package com.elrivia.windflower_doctor.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class YunZhouChromeClient extends WebChromeClient {
	final YunZhouCalculator calculator;
	YunZhouChromeClient(YunZhouCalculator yunzhoucalculator) {
		super();
		calculator = yunzhoucalculator;
	}
	/**
	 * onProgressChanged may report 100 more than once, and dismissLoading runs each time.
	 */
	@Override
	public void onProgressChanged(WebView webview, int i) {
		// hide the loading indicator once the page is fully loaded
		if(i == 100)
			calculator.loadingDialog.dismiss();
	}
}
