/*
 * Shows one patient's sleep records, toggling the R.id.information container between a chart
 * fragment and a record-list fragment. The base activity's hooks load the weight_record layout,
 * find the title bar, attach both buttons to onClick and store the intent's userId on the
 * application instance. On the first start, onStart either adopts a fragment the manager has put
 * back, restoring the matching mode and icon, or runs the toggle once to open the record list.
 * Each tap afterwards flips chartMode and the icon, and showFragment hides the old fragment while
 * adding or showing the new one in one transaction.
 */
package com.elrivia.windflower_doctor.rectoractivity;

import com.elrivia.windflower_doctor.SystemApplication;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.entity.Notes;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.fragment2.SleepChartFragment;
import com.elrivia.windflower_doctor.fragment2.SleepRecordFragment;

import java.util.List;

public class SleepActivity extends BaseActivity implements View.OnClickListener{

    //fragment
    private BaseFragment currentFragment;
    /**
     * Set in initViews. onStart queries it for a restored fragment, so initViews must run before
     * the first start.
     */
    private FragmentManager fragmentManager;

    //titlebar
    private ImageButton backButton, chartButton;
    private TextView weekText;
    private TextView titleView;

    private int recordType = 5; //type 类型


    private List<Notes> notes;

    private int chartMode = 1;  //1: chart or nothing shown, a click shows the record list; 0: record list shown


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
        titleView.setText("睡眠记录");
        backButton = (ImageButton) findViewById(R.id.back_btn);
        chartButton = (ImageButton) findViewById(R.id.orenge_btn);
        chartButton.setVisibility(View.VISIBLE);
        // This is the starting icon. Both onClick and the restore path in onStart later set it to
        // name the view the next tap opens.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.orenge_btn:
                // Mode 0 means the list is up, so this branch builds a chart from empty arguments
                // and sets mode 1. The else branch builds a list and sets mode 0.
                if(chartMode == 0){
                    chartButton.setImageDrawable(getResources().getDrawable(R.drawable.list_record));
                    chartMode = 1;
                    Bundle args = new Bundle();
                    showFragment(SleepChartFragment.newInstance(args));
                } else {
                    chartButton.setImageDrawable(getResources().getDrawable(R.drawable.chart));
                    chartMode = 0;
                    Bundle args = new Bundle();
                    showFragment(SleepRecordFragment.newInstance(args));
                }

        }
    }

    @Override
    protected void onStart() {
        // A null currentFragment means nothing is shown yet. A fragment restored by the fragment
        // manager is taken as current; otherwise mode 1 makes the first toggle show the record
        // list, which leaves mode at 0.
        if(currentFragment == null){
            // This checks whether the manager has already put a fragment back into the container.
            // If it has, no transaction is run and the fragment is taken over as it stands.
            if(fragmentManager.findFragmentById(R.id.information) instanceof BaseFragment){
                currentFragment = (BaseFragment) fragmentManager.findFragmentById(R.id.information);
                // Trace: a restored SleepRecordFragment gives mode 0 and the chart icon, so the
                // next tap opens the chart. Any other restored BaseFragment gives mode 1 and the
                // list_record icon, so the next tap opens the list.
                chartMode = currentFragment instanceof SleepRecordFragment ? 0 : 1;
                chartButton.setImageDrawable(getResources().getDrawable(chartMode == 0 ? R.drawable.chart : R.drawable.list_record));
            } else {
                chartMode = 1;
                // Passing chartButton makes its id select the toggle branch. Later starts keep
                // the shown fragment and mode.
                onClick(chartButton);
            }
        }
        super.onStart();
    }

    private void showFragment(BaseFragment fragment){
        FragmentTransaction transaction  = fragmentManager.beginTransaction();
        if(currentFragment!=null){
            // hide keeps the old fragment added to the manager with only its view hidden.
            transaction.hide(currentFragment);
        }

        // A fragment not yet in the manager is added to the container. One already added is only
        // made visible again.
        if(!fragment.isAdded()){
            transaction.add(R.id.information,fragment);
        }else {
            transaction.show(fragment);
        }
        // This is recorded before the commit is applied, so the next toggle hides this fragment.
        currentFragment = fragment;
        transaction.commitAllowingStateLoss();
    }
}
