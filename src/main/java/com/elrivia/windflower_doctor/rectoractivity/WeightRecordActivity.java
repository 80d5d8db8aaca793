package com.elrivia.windflower_doctor.rectoractivity;

import com.elrivia.windflower_doctor.SystemApplication;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.entity.Notes;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.fragment2.WeightChartFragment;
import com.elrivia.windflower_doctor.fragment2.WeightRecordFragment;

import java.util.List;

/**
 * Record screen with a title bar and one fragment at a time in the body. The chart button switches
 * the body between a weight chart and its record list.
 */
public class WeightRecordActivity extends BaseActivity implements View.OnClickListener{

    //fragment
    private BaseFragment currentFragment;
    private FragmentManager fragmentManager;

    //titlebar
    private ImageButton backButton, chartButton;
    private TextView weekText;
    private TextView titleView;



    private List<Notes> notes;

    private int chartMode = 1;  //1:when in chart or null fragment,expansion is to record list
                                //0:when in record list,expansion is to chart


    @Override
    public int getLayoutId() {
        return R.layout.weight_record;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText("体重记录");
        backButton = (ImageButton) findViewById(R.id.back_btn);
        chartButton = (ImageButton) findViewById(R.id.orenge_btn);
        chartButton.setVisibility(View.VISIBLE);
        chartButton.setImageDrawable(getResources().getDrawable(R.drawable.chart));
        weekText = (TextView) findViewById(R.id.week_text);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        chartButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // the patient whose records this screen shows
        SystemApplication.getInstance().userId = getIntent().getStringExtra("userId");
    }

    /**
     * The toggle runs here, after super.onResume(), only while no fragment is current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A null currentFragment means nothing is shown yet. Mode 1 then makes the first toggle
        // show the record list, which leaves mode at 0. A fragment restored by the manager is
        // taken as current and the same view is shown again.
        if(currentFragment == null){
            Fragment restored = fragmentManager.findFragmentById(R.id.information);
            if(restored instanceof BaseFragment){
                currentFragment = (BaseFragment) restored;
            }
            chartMode = restored instanceof WeightChartFragment ? 0 : 1;
            // Passing chartButton makes its id select the toggle branch. Once a fragment is shown,
            // later resumes leave the view as it is.
            onClick(chartButton);
        }
    }

    /**
     * Does nothing beyond super; the initial toggle lives in onResume.
     */
    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.orenge_btn:
                // Mode 0 shows the chart and sets the list icon. Any other mode shows the record
                // list and sets the chart icon. After each toggle, the icon names what the next
                // click shows.
                if(chartMode == 0){
                    chartButton.setImageDrawable(getResources().getDrawable(R.drawable.list_record));
                    chartMode = 1;
                    // Each toggle builds a new fragment from an empty Bundle, so no fragment is
                    // reused between toggles.
                    Bundle args = new Bundle();
                    showFragment(WeightChartFragment.newInstance(args));
                } else {
                    chartButton.setImageDrawable(getResources().getDrawable(R.drawable.chart));
                    chartMode = 0;
                    Bundle args = new Bundle();
                    showFragment(WeightRecordFragment.newInstance(args));
                }

        }
    }

    /**
     * Makes the given fragment current. currentFragment is changed before i(), so the next call's
     * first step works on this fragment.
     */
    private void showFragment(BaseFragment fragment){
        FragmentTransaction transaction  = fragmentManager.beginTransaction();
        if(currentFragment!=null){
            transaction.hide(currentFragment);
        }

        if(!fragment.isAdded()){
            transaction.add(R.id.information,fragment);
        }else {
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commitAllowingStateLoss();
    }
}
