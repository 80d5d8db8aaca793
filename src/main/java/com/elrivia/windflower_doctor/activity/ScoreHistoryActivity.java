/*
 * Shows the income and expense score lists as two tabs over one container, with one fragment per
 * tab. initViews finds each fragment by its tag or creates it, and onStart opens the income tab
 * when no tab is selected yet. Every tab click goes through showFragment and then selectTab.
 * showFragment hides whatever is on screen and adds or shows the chosen fragment, and
 * currentFragment and selectedTab record the result for the next click.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.fragment.ScoreHistoryFragment;
import com.elrivia.windflower_doctor.fragment.ScoreIncomeFragment;

/**
 * 积分记录: income (type 1) and expense (type 2) lists in two tabs.
 */
public class ScoreHistoryActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageButton backButton;
    private TextView incomeTab;
    private TextView expenseTab;

    /**
     * Tags under which the fragments are added, so initViews can find them again after the
     * activity is recreated.
     */
    private static final String TAG_INCOME = "score_income";
    private static final String TAG_EXPENSE = "score_expense";

    private BaseFragment incomeFragment;
    private BaseFragment expenseFragment;
    private BaseFragment currentFragment;
    private View selectedTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_history;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText("积分记录");
        backButton = (ImageButton) findViewById(R.id.back_btn);
        incomeTab = (TextView) findViewById(R.id.get_record);
        expenseTab = (TextView) findViewById(R.id.for_record);
        // Looking the fragment up first reuses the one the fragment manager restored, instead of
        // adding a second copy to the container.
        incomeFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_INCOME);
        if (incomeFragment == null) {
            incomeFragment = new ScoreIncomeFragment().newInstance(new Bundle());
        }
        expenseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_EXPENSE);
        if (expenseFragment == null) {
            expenseFragment = new ScoreHistoryFragment().newInstance(new Bundle());
        }
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        incomeTab.setOnClickListener(this);
        expenseTab.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only selectTab sets selectedTab, so this opens the income tab on the first start and
        // after recreation, but keeps the chosen tab when the screen merely comes back to the
        // front.
        if (selectedTab == null) {
            onClick(incomeTab);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            break;
        case R.id.get_record:
            showFragment(incomeFragment);
            selectTab(v);
            break;
        case R.id.for_record:
            showFragment(expenseFragment);
            selectTab(v);
            break;
        default:
            break;
        }
    }

    private void selectTab(View view) {
        incomeTab.setSelected(false);
        expenseTab.setSelected(false);
        view.setSelected(true);
        selectedTab = view;
    }

    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // After recreation currentFragment is null while restored fragments may still be shown, so
        // the other tab's fragment is also hidden whenever it is added and not already hidden
        // above.
        BaseFragment other = fragment == incomeFragment ? expenseFragment : incomeFragment;
        if (other != currentFragment && other.isAdded()) {
            transaction.hide(other);
        }
        // A fragment is added once, with its tag, and later clicks only show it again, so it is
        // not recreated on each tab switch.
        if (!fragment.isAdded()) {
            transaction.add(R.id.collection_layout, fragment,
                    fragment == incomeFragment ? TAG_INCOME : TAG_EXPENSE);
        } else {
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }
}
