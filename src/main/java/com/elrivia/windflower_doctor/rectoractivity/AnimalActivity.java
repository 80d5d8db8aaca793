/*
 * Shows one patient's temperature records by switching the R.id.information container between a
 * chart fragment and a record-list fragment. The base activity's hooks supply the shared
 * weight_record layout, find the title-bar views, wire both buttons to onClick and copy the
 * intent's userId onto the application instance. The first onStart simulates a chart-button click,
 * which opens the record list. Each later click flips chartMode and the button icon, then hands a
 * newly built fragment to showFragment, which hides the previous one in the same transaction.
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
import com.elrivia.windflower_doctor.fragment2.ChartFragment;
import com.elrivia.windflower_doctor.fragment2.FixedUserRecordFragment;

import java.util.List;

public class AnimalActivity extends BaseActivity implements View.OnClickListener{

    //fragment
    private BaseFragment currentFragment;
    /**
     * Assigned in initViews. onStart and showFragment both use it, so initViews must have run
     * before the first start.
     */
    private FragmentManager fragmentManager;

    //titlebar
    private ImageButton backButton, chartButton;
    private TextView weekText;
    private TextView titleView;

    private int recordType = 1; //type 类型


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
        titleView.setText("体温记录");
        backButton = (ImageButton) findViewById(R.id.back_btn);
        chartButton = (ImageButton) findViewById(R.id.orenge_btn);
        chartButton.setVisibility(View.VISIBLE);
        // This is only the starting icon. After that, onClick keeps the icon pointing at the view
        // the next tap opens: chart while the list is up, list_record while the chart is up.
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
                // Mode 0 means the list is up, so the tap opens a chart built from empty
                // arguments. Trace: the first start gives the list and mode 0, a tap gives the
                // chart and mode 1, and another tap gives a freshly built list and mode 0.
                if(chartMode == 0){
                    chartButton.setImageDrawable(getResources().getDrawable(R.drawable.list_record));
                    chartMode = 1;
                    Bundle args = new Bundle();
                    showFragment(ChartFragment.newInstance(args));
                } else {
                    chartButton.setImageDrawable(getResources().getDrawable(R.drawable.chart));
                    chartMode = 0;
                    Bundle args = new Bundle();
                    showFragment(FixedUserRecordFragment.newInstance(args));
                }

        }
    }

    @Override
    protected void onStart() {
        if(currentFragment == null){
            // Forcing 1 makes the click below take the else branch, so the record list is the
            // first view shown.
            chartMode = 1;
            // Passing chartButton makes its id select the toggle branch. Once a fragment is shown,
            // the mode and view are kept on later starts.
            onClick(chartButton);
        }
        super.onStart();
    }

    private void showFragment(BaseFragment fragment){
        FragmentTransaction transaction  = fragmentManager.beginTransaction();
        if(currentFragment!=null){
            // hide leaves the old fragment added to the manager and only hides its view.
            transaction.hide(currentFragment);
        }

        if(!fragment.isAdded()){
            transaction.add(R.id.information,fragment);
        }else {
            transaction.show(fragment);
        }
        // This is set before the commit is applied, so the next call already treats this fragment
        // as the one to hide.
        currentFragment = fragment;
        transaction.commitAllowingStateLoss();
    }
}
