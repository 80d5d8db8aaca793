/*
 * Attestation info screen that sets its title and wires the back button to
 * AttestationCloseListener; initViews must assign backButton before initListeners uses it.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;

/**
 * 认证信息界面
 */
public class AttestationActivity extends BaseActivity {
	/**
	 * Declared as ImageView, so back_btn in activity_attestation must be an ImageView or a
	 * subclass, or the cast in initViews fails.
	 */
	private ImageView backButton;

	private TextView titleView;
	private TextView hintView;

	@Override
	protected void initExtra() {
		
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new AttestationCloseListener(this));
		
	}

	@Override
	protected void initViews() {
		
		titleView = (TextView)findViewById(R.id.textView);
		

		backButton = (ImageView) findViewById(R.id.back_btn);
		
		titleView.setText("认证信息");
		

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_attestation;
	}



}
