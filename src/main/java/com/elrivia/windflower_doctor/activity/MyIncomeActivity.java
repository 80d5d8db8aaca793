/*
 * Shows the doctor's cash balance and payment records. initViews binds the views and an
 * IncomeAdapter list, then loadAccount fetches the account for the stored doctor id.
 * IncomeResponseListener and IncomeErrorListener handle the reply. The back button closes the
 * screen, and the payment-account entry opens PaymentAccountActivity. animateFloat is a static
 * helper that animates a number shown in a TextView.
 */
package com.elrivia.windflower_doctor.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.AccountAction;
import com.elrivia.windflower_doctor.actionBeen.AccountBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;

import java.util.ArrayList;
import java.util.List;

import volley.toolbox.FastJsonRequest;

public class MyIncomeActivity extends BaseActivity implements View.OnClickListener,ApiConstants {
	
	TextView balanceView;
	
	private TextView titleView;
	private TextView recordsView;
	private TextView paymentAccountButton;
	private ListView paymentListView;
	private TextView billNoteView;
	IncomeAdapter paymentAdapter;

	private ImageButton backButton;
	List<AccountBeen> accountList = new ArrayList<AccountBeen>();
	
	AccountBeen account = new AccountBeen();
	
	/**
	 * Runs a ValueAnimator from fromValue to toValue over duration milliseconds. On each frame,
	 * NumberAnimationListener, given the same range and view, updates the text. The animator is
	 * not kept anywhere, so once started it runs to the end.
	 */
	public static void animateFloat(TextView textView, float fromValue, float toValue, long duration) {
        ValueAnimator bgAnimator = ValueAnimator.ofFloat(fromValue, toValue);

        bgAnimator.addUpdateListener(new NumberAnimationListener(fromValue, toValue, textView));
        bgAnimator.setDuration(duration);
        bgAnimator.start();
    }
	
	@Override
	protected void initExtra() {
	}
	
	@Override
	protected void initViews() {
		
		titleView = (TextView) findViewById(R.id.textView);
		titleView.setText(getResources().getString(R.string.my_income));
		backButton = (ImageButton) findViewById(R.id.back_btn);
		
		balanceView = (TextView) findViewById(R.id.current_balance);
		recordsView = (TextView) findViewById(R.id.monthly_settlement_records);
		
		paymentAccountButton = (TextView) findViewById(R.id.goto_payment_account);
		
		paymentListView = (ListView) findViewById(R.id.list_payment);
		billNoteView = (TextView) findViewById(R.id.bill_note);
		
		paymentAdapter = new IncomeAdapter(this);
		paymentListView.setAdapter(paymentAdapter);
		
		// Called last, after balanceView and paymentAdapter are set up, because the request may
		// complete at any point after this.
		loadAccount();
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		recordsView.setOnClickListener(this);
		paymentAccountButton.setOnClickListener(this);
		billNoteView.setOnClickListener(this);
		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_income;
	}
	
	@Override
	public void onClick(View v) {
		// Only the back and payment-account clicks have cases; any other view reaching here is
		// ignored.
		switch (v.getId()) {
		case R.id.back_btn :
			finish();
			break;

		case R.id.goto_payment_account :
			startActivity(new Intent(this, PaymentAccountActivity.class));
			break;
			
		
		default :
			break;
		}
	}

	/**
	 * The doctor id comes from AppPreferences. The reply is parsed as AccountAction and delivered
	 * to the listeners by the request queue, not returned.
	 */
	void loadAccount() {
        String requestUrl = "http://api.consult.example/api/doctor/getCash?doctorId=" +
				AppPreferences.getInstance(this).getDoctorId() + "&appsecret=YOUR_APP_SECRET";
        // the app secret is kept out of the log
        Logger.debug("requestUrl>>>>>>>>>" + requestUrl.substring(0, requestUrl.indexOf("&appsecret=")));
		// method 0 = GET
		FastJsonRequest<AccountAction> req = new FastJsonRequest<AccountAction>(0, requestUrl, AccountAction.class, new IncomeResponseListener(this), new IncomeErrorListener(this));
		SystemApplication.getInstance().addToRequestQueue(req);
	}
}
