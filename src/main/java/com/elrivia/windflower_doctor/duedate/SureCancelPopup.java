/*
 * Full-screen confirm-or-cancel popup that shows a title and reports the choice through
 * StringCallback.onFlag; type 1 turns it into a notice with a single button.
 */
package com.elrivia.windflower_doctor.duedate;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.listener.StringCallback;

/**
 * 普通提示
 * 
 */
public class SureCancelPopup extends BasePopup {
	private Button submitButton;
	private Button cancelButton;
	private String title;
	private StringCallback callback;
	private TextView titleView;
	/**
	 * A second reference to the same activity that was passed to the constructor.
	 */
	private FragmentActivity activity2;
	private int type;

	public SureCancelPopup(FragmentActivity activity, String title) {
		super(activity, -1, -1);
		// Set after super(...) returns, so it is read only in beforeShow at show time and not in
		// the construction hooks.
		this.title = title;
		this.activity2 = activity;
	}

	public SureCancelPopup(FragmentActivity activity, String title, int type) {
		super(activity, -1, -1);
		this.title = title;
		this.activity2 = activity;
		this.type = type;
	}

	public void setCallback(StringCallback callback) {
		this.callback = callback;
	}


	@Override
	protected void initData() {

	}

	@Override
	protected void bindListeners() {
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void findViews() {
		cancelButton = (Button) findViewById(R.id.cancle);
		submitButton = (Button) findViewById(R.id.submit);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sure_cancle_pop;
	}

	@Override
	protected void beforeShow() {
		super.beforeShow();
		// The title view is looked up on each show rather than in findViews.
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
		// Type 1 hides the cancel button; the default, 0, keeps both buttons.
		if (type == 1) {
			cancelButton.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onViewCreated(View view, PopupWindow popupWindow2) {
		switch (view.getId()) {
		// Submit reports true but leaves the window open; closing it is left to the caller.
		case R.id.submit:
			submitButton.setTextColor(activity
					.getResources().getColor(R.color.public_blue));
			if (callback != null) {
				callback.onFlag(true);
			}
			break;
		// Cancel dismisses the window first, then reports false.
		case R.id.cancle:
			cancelButton.setTextColor(activity
					.getResources().getColor(R.color.public_blue));
			popupWindow2.dismiss();
			if (callback != null) {
				callback.onFlag(false);
			}
			break;
		default:
			break;
		}
	}
}
