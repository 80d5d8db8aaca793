/*
 * Hosts two tabs, followed-patient management and monthly-subscription management, each backed by
 * a fragment that is swapped inside one container. A tab click calls switchFragment to hide the
 * current fragment and add or show the chosen one, then selectTab to mark only that label as
 * selected. onStart replays a click on the remembered tab, or on the first tab if none was chosen,
 * so a fragment is on screen whenever the activity starts.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.fragment.MonthlyFragment;
import com.elrivia.windflower_doctor.fragment.SickerBindingFragment;
import com.elrivia.windflower_doctor.util.ApiConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 病友绑定
 */
public class SickerBindingActivity extends BaseActivity implements View.OnClickListener, ApiConstants {

    private TextView focusOnView;
    private TextView monthlyView;
    private TextView titleView;
    private ImageButton backButton;
    /**
     * Index 0 holds SickerBindingFragment and index 1 holds MonthlyFragment, both added in
     * initListeners; onClick relies on that order.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private FragmentManager fragmentManager;
    /**
     * Label of the last chosen tab; it is null until the first selection, and onStart uses it to
     * restore the same tab.
     */
    private View selectedView;
    /**
     * The fragment now shown; switchFragment hides it before showing the next one.
     */
    private BaseFragment currentFragment;

    /**
     * Clears both labels before selecting one, so exactly one tab appears selected.
     */
    private void selectTab(View selected) {
        this.focusOnView.setSelected(false);
        this.monthlyView.setSelected(false);
        selected.setSelected(true);
        this.selectedView = selected;
    }

    /**
     * A fragment is added to collection_layout only the first time; after that it is shown again.
     * Because fragments are hidden rather than removed, each one keeps its state once visited.
     * commitAllowingStateLoss lets the commit go through even after the activity's state has been
     * saved, but the change is then not part of the saved state.
     */
    private void switchFragment(BaseFragment to) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        if (this.currentFragment != null) {
            transaction.hide(this.currentFragment);
        }
        if (!to.isAdded()) {
            transaction.add(R.id.collection_layout, to);
        } else {
            transaction.show(to);
        }
        this.currentFragment = to;
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        this.backButton.setOnClickListener(this);
        this.focusOnView.setOnClickListener(this);
        this.monthlyView.setOnClickListener(this);

        BaseFragment focusOnManager = new SickerBindingFragment();
        fragments.add(focusOnManager); // 关注病友管理
        BaseFragment monthlyManager = new MonthlyFragment();
        fragments.add(monthlyManager); // 连续包月管理
    }

    @Override
    protected void initViews() {
        this.fragmentManager = getSupportFragmentManager();
        this.titleView=(TextView) findViewById(R.id.textView);
        this.titleView.setText(getResources().getString(R.string.focus_on_and_monthly));
        this.backButton = (ImageButton) findViewById(R.id.back_btn);
        this.focusOnView = (TextView) this.findViewById(R.id.focus_on);
        this.monthlyView = (TextView) this.findViewById(R.id.monthly);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.focus_on:
            this.switchFragment(fragments.get(0));
            this.selectTab(v);
            break;

        case R.id.monthly:
            this.switchFragment(fragments.get(1));
            this.selectTab(v);
            break;
            
        case R.id.back_btn:
        	this.finish();
        	break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        Log.i("tag", "sicker销毁了!!!");
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

         // On the first start nothing has been chosen yet, so the followed-patient tab is the
         // default.
         if (this.selectedView == null) {
             this.selectedView = this.focusOnView;
         }
        // Replaying the click reuses the view-id switch in onClick to show the matching fragment
        // and highlight its label.
        this.onClick(this.selectedView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sick_binding;
    }

}
