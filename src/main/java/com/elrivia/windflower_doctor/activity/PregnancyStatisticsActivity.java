/*
 * Menu of pregnancy record categories (weight, temperature, belly band, blood pressure, sleep,
 * sport, fetal movement, stool) plus a checklist button. Each entry opens its own statistics
 * screen. One onClick serves every clickable view and picks the target screen by switching on the
 * clicked view's id. startActivity is overridden so every screen opened from here receives all
 * extras this activity was started with. initViews must run before initListeners, because the
 * listeners are attached to the views it looks up.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.rectoractivity.AnimalActivity;
import com.elrivia.windflower_doctor.rectoractivity.BellyBandActivity;
import com.elrivia.windflower_doctor.rectoractivity.BloodPressureActivity;
import com.elrivia.windflower_doctor.rectoractivity.FetalMovementActivity;
import com.elrivia.windflower_doctor.rectoractivity.SleepActivity;
import com.elrivia.windflower_doctor.rectoractivity.SportActivity;
import com.elrivia.windflower_doctor.rectoractivity.WeightRecordActivity;

public class PregnancyStatisticsActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private ImageButton backButton;
    private ImageButton orangeButton;
    private ImageButton checklistButton;

    private RelativeLayout weightLayout, animalHeatLayout, bellyBandLayout, bloodPressureLayout;
    private RelativeLayout sleepLayout, sportLayout, fetalMovementLayout, stoolLayout;


    @Override
    public int getLayoutId() {
        return R.layout.myrecordstatisticsduringpregnancy;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    @Override
    protected void initExtra() {

    }
    @Override
    protected void initListeners() {
        // The activity itself is the single click handler for all eleven views, so adding a new
        // row needs both a registration here and a case in onClick.
        backButton.setOnClickListener(this);
        // orangeButton is registered, but onClick has no case for its id, so a tap on it matches
        // nothing and does nothing.
        orangeButton.setOnClickListener(this);
        checklistButton.setOnClickListener(this);

        weightLayout.setOnClickListener(this);
        animalHeatLayout.setOnClickListener(this);
        bellyBandLayout.setOnClickListener(this);
        bloodPressureLayout.setOnClickListener(this);
        sleepLayout.setOnClickListener(this);
        sportLayout.setOnClickListener(this);
        fetalMovementLayout.setOnClickListener(this);
        stoolLayout.setOnClickListener(this);
    }
    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.textView);
        // The title is set in code, so this shared title layout shows different text on each
        // screen that uses it.
        titleText.setText("我的孕期记录统计");
        backButton = (ImageButton) findViewById(R.id.back_btn);
        orangeButton = (ImageButton) findViewById(R.id.orenge_btn);
        checklistButton = (ImageButton) findViewById(R.id.checklist_imageButton);

        weightLayout = (RelativeLayout) findViewById(R.id.weight_relativeLayout);
        animalHeatLayout = (RelativeLayout) findViewById(R.id.animalheat_relativeLayout);
        bellyBandLayout = (RelativeLayout) findViewById(R.id.bellyband_relativeLayout);
        bloodPressureLayout = (RelativeLayout) findViewById(R.id.bloodpressure_relativeLayout);
        sleepLayout = (RelativeLayout) findViewById(R.id.sleep_relativeLayout);
        sportLayout = (RelativeLayout) findViewById(R.id.sport_relativeLayout);
        fetalMovementLayout = (RelativeLayout) findViewById(R.id.fetalmovement_relativeLayout);
        // The stool row is found by the id shit_relativeLayout and opens ShitActivity below.
        stoolLayout = (RelativeLayout) findViewById(R.id.shit_relativeLayout);
    }
    @Override
    public void onClick(View v) {
        Intent i;
        // Ids must be distinct for the switch to pick one target. A click from a view with no
        // matching case, such as orange_btn, falls through without starting anything.
        switch (v.getId()) {

            case R.id.back_btn://返回
                // Back only finishes this screen; it does not go through startActivity, so no
                // extras are copied.
                finish();
                break;

            case R.id.weight_relativeLayout://点击体重图标 跳转体重统计界面
                i = new Intent(this, WeightRecordActivity.class);
                startActivity(i);
                break;
            case R.id.animalheat_relativeLayout://点击体温图标 跳转 体温统计界面
                i = new Intent(this, AnimalActivity.class);
                startActivity(i);
                break;
            // Opens BellyBandActivity; like every other case, it goes through the overridden
            // startActivity below.
            case R.id.bellyband_relativeLayout:
                i = new Intent(this, BellyBandActivity.class);
                startActivity(i);
                break;
            case R.id.bloodpressure_relativeLayout://血压图标 跳转血压统计界面
                i = new Intent(this, BloodPressureActivity.class);
                startActivity(i);
                break;
            case R.id.sleep_relativeLayout://睡眠图标 跳转睡眠统计界面
                i = new Intent(this, SleepActivity.class);
                startActivity(i);
                break;
            case R.id.sport_relativeLayout://运动图标 跳转运动统计界面
                i = new Intent(this, SportActivity.class);
                startActivity(i);
                break;
            case R.id.fetalmovement_relativeLayout://胎动图标 跳转胎动统计界面
                i = new Intent(this, FetalMovementActivity.class);
                startActivity(i);
                break;
            case R.id.shit_relativeLayout://大便图标 跳转大便统计界面
                i = new Intent(this, ShitActivity.class);
                startActivity(i);
                break;
            // The checklist button opens InspectionActivity, which also receives the copied
            // extras.
            case R.id.checklist_imageButton:
                i = new Intent(this, InspectionActivity.class);
                startActivity(i);
                break;
        }
    }

    /**
     * putExtras(Intent) merges this activity's extras into the outgoing intent and changes that
     * intent object itself. Keys it shares with extras already set on the intent take the
     * launcher's value. The override covers every startActivity call made from this class.
     */
    @Override
    public void startActivity(Intent intent) {
        // each record screen shows the patient this screen was given ("userId")
        super.startActivity(intent.putExtras(getIntent()));
    }




}
