/*
 * Patient-management menu with two entries and a back button. The activity is itself the click
 * listener for all three. `onClick` branches on the view id: each entry logs a tracking event and
 * then opens its screen, while back finishes this activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.EventTracker;

/**
 * Implementing the listener on the activity avoids one listener object per view, at the cost of
 * dispatching on view id.
 */
public class PatientManagementActivity extends BaseActivity  implements View.OnClickListener {
    private TextView titleText;
    private ImageButton backBtn;
    private TextView mySickerView;
    private TextView focusAndMonthlyView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_clinic_information;
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.textView);
        titleText.setText("患者管理");
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        // These ids must exist in the layout returned by `getLayoutId`, or the lookups return null
        // and `initListeners` would fail.
        mySickerView = (TextView) findViewById(R.id.my_sicker);
        focusAndMonthlyView = (TextView)findViewById(R.id.focus_on_and_monthly);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(this);
        mySickerView.setOnClickListener(this);
        focusAndMonthlyView.setOnClickListener(this);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall into `default` and do nothing.
        switch(v.getId()){
            case R.id.my_sicker:
                // The event is logged before navigation, so it is recorded even if the next screen
                // fails to open.
                EventTracker.onEvent(this,"clinicmysick");
                // `context` is used here instead of `this`.
                startActivity(new Intent(context, UserControlGroupsActivity.class));
                break;
            case R.id.focus_on_and_monthly:
                EventTracker.onEvent(this,"clinicattent");
                startActivity(new Intent(context, SickerBindingActivity.class));
                break;
            case  R.id.back_btn:
                PatientManagementActivity.this.finish();
                break;
            default:break;

        }
    }
}
