/*
 * Hub screen for the learning zone, linking to offline downloads, the collection, paid videos and
 * the VIP page; all but the paid-video entry also log a tracking event. initViews reads a
 * DoctorBeen from the "DoctorBeen" intent extra and uses it to fill in the VIP status line.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.EventTracker;

public class LearnZoneActivity extends BaseActivity implements View.OnClickListener, ApiConstants {

    private DoctorBeen doctor;
    private RelativeLayout vipLayout;
    private ImageButton backButton;
    private TextView titleView;
    private TextView offLineVideoView;
    private TextView vipStatusView;
    private TextView collectionView;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        offLineVideoView.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        // The paid-video entry is looked up without being kept in a field, and its case in onClick
        // logs no tracking event.
        findViewById(R.id.video_chareged).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // When the extra is absent, doctor is null and updateVipStatus leaves the status text as
        // the layout defines it.
        doctor = (DoctorBeen) getIntent().getSerializableExtra("DoctorBeen");
        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText(context.getResources().getString(R.string.learning_zone));
        backButton = (ImageButton) findViewById(R.id.back_btn);
        offLineVideoView = (TextView) findViewById(R.id.off_line_video);
        collectionView = (TextView) findViewById(R.id.my_collection);

        //VIP
        vipStatusView = (TextView) findViewById(R.id.vip_status);
        vipLayout = (RelativeLayout) findViewById(R.id.video_VIP);
        updateVipStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.off_line_video:
                EventTracker.onEvent(this, "studyoffline");
                startActivity(new Intent(context, MyDownLoadActivity.class));
                break;
            case R.id.my_collection:
                EventTracker.onEvent(this, "studycollect");
                startActivity(new Intent(context, VideoCollectionActivity.class));
                break;
            case R.id.video_chareged:
                startActivity(new Intent(context, VideoChargedActivity.class));
                break;
            case R.id.video_VIP:
                EventTracker.onEvent(this, "studyvip");
                startActivity(new Intent(context, VedioVip.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_zone;
    }

    void updateVipStatus() {
        if (doctor != null) {
            // Only the exact status literal counts as active, and that branch formats the status
            // with vipDate. Any other value, null included, goes to the else branch, which formats
            // R.string.video_vip_false with an empty date.
            if ("已开通".equals(doctor.vipStatus)) {
                vipStatusView.setText(String.format(context.getResources().getString(R.string.video_VIP_status), doctor.vipStatus, doctor.vipDate));
            } else {
                String str = getString(R.string.video_vip_false);
                vipStatusView.setText(String.format(context.getResources().getString(R.string.video_VIP_status), str, ""));
            }
        }
    }
}
