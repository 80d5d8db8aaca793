/*
 * Shows the doctor's income page in a WebView with JavaScript enabled; the URL carries the doctor
 * id stored in AppPreferences. The hardware back key moves back through the page history before
 * leaving the screen. The two title-bar buttons use their own listener objects, which are handed
 * this activity. The loading dialog is dismissed when the activity is destroyed.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.LoadingDialog;

public class MyInComeWebActivity extends BaseActivity implements ApiConstants {
	

	WebView webView;
	private TextView titleView;
	private ImageButton backButton;
	private ImageButton menuButton;

	private WebSettings webSettings;
	/**
	 * Created in initViews. onDestroy dismisses it if it exists, so it does not stay attached to a
	 * finished window.
	 */
	LoadingDialog loadingDialog;
	

	@Override
	protected void initExtra() {
	}
	
	@Override
	protected void initViews() {
		loadingDialog = new LoadingDialog(this);
		webView = (WebView) findViewById(R.id.webView);

		titleView = (TextView) findViewById(R.id.textView);
		titleView.setText(getResources().getString(R.string.my_income));
		backButton = (ImageButton) findViewById(R.id.back_btn);
		menuButton = (ImageButton) findViewById(R.id.orenge_btn);
		
		menuButton.setImageResource(R.drawable.cancle_tools);
		menuButton.setVisibility(View.VISIBLE);
		
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Zoom stays supported for pinch gestures while the built-in zoom buttons stay hidden.
		webSettings.setBuiltInZoomControls(false);
		webSettings.setLightTouchEnabled(true);
		webSettings.setSupportZoom(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new IncomeWebViewClient(this));
		webView.setHapticFeedbackEnabled(false);
		
		String url = "http://doctor.clinic.example/income/index.html?doctorId=" +
				AppPreferences.getInstance(this).getDoctorId() + "&appsecret=YOUR_APP_SECRET";
		
		// the app secret is kept out of the log
		Logger.debug("===url===" + url.substring(0, url.indexOf("&appsecret=")));
		webView.loadUrl(url);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new IncomeWebReloadListener(this));
		menuButton.setOnClickListener(new IncomeWebCloseListener(this));
		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the first down event of a back press is consumed, so holding the key does not step
        // back several pages. The up event and all other keys go to the default handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if(event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN){
                goBackOrExit();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_my_in_come_web;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	/**
	 * Steps one page back in the WebView history, or finishes the activity when there is no
	 * history left.
	 */
	void goBackOrExit() {
		if (webView.canGoBack()) {
			webView.goBack();
		}else {
			finish();
		}
	}
}
