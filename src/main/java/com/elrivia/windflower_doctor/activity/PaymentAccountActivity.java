/*
 * Withdrawal-account setup screen. Tapping the Alipay or bank-card tab stores the choice in
 * `paymentType`, places the matching fragment in the `payment_type` container and advances the
 * ViewFlipper to the next child. `switchFragment` keeps one visible fragment: it hides the
 * previous one, then adds or reveals the next and remembers it as current. `selectPaymentType`
 * makes the same switch without advancing the flipper. Back finishes the activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.fragment.AlipayFragment;
import com.elrivia.windflower_doctor.fragment.BankPaymentFragment;
import com.elrivia.windflower_doctor.fragment.BaseFragment;

/**
 * 设置提现账户
 */

public class PaymentAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until `initViews` runs, so fragment switching must not happen before then.
     */
    private android.support.v4.app.FragmentManager fragmentManager = null;
    private LinearLayout paymentSelectLayout;
    private RelativeLayout paymentTypeLayout;
    /**
     * Tracks the fragment shown last, so the next switch knows what to hide.
     */
    private BaseFragment currentFragment;
    private TextView titleText;
    private TextView alipayTab;
    private TextView bankcardTab;
    private ImageButton backBtn;

    private ViewFlipper viewFlipper;

    /**
     * Zero chooses Alipay; any other value chooses the bank-card fragment.
     */
    private int paymentType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_account;
    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        titleText = (TextView) findViewById(R.id.textView);
        titleText.setText(getResources().getString(R.string.set_payment_account));
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        alipayTab = (TextView) findViewById(R.id.bg_alipay);
        bankcardTab = (TextView) findViewById(R.id.bg_bankcard);
        paymentSelectLayout = (LinearLayout) findViewById(R.id.select_payment_layout);
        paymentTypeLayout = (RelativeLayout) findViewById(R.id.payment_type);
        viewFlipper = (ViewFlipper) findViewById(R.id.framelayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(this);
        alipayTab.setOnClickListener(this);
        bankcardTab.setOnClickListener(this);
    }


    @Override
    protected void initExtra() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg_alipay:
                paymentType = 0;
                showPaymentFragment();
                // The fragment is put in place before the flipper advances, so the next child
                // already has content when it appears.
                viewFlipper.showNext();
                break;
            case R.id.bg_bankcard:
                paymentType = 1;
                showPaymentFragment();
                viewFlipper.showNext();
                break;
            case R.id.back_btn:
                PaymentAccountActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Example: `selectPaymentType(1)` shows the bank-card fragment, but unlike a tab tap it leaves
     * the flipper on its current child.
     */
    public void selectPaymentType(int type) {
        paymentType = type;
        showPaymentFragment();
    }

    /**
     * 显示对应得fragment
     */
    public void showPaymentFragment() {

        if (paymentType == 0) {
            switchFragment(AlipayFragment.newInstance(new Bundle()));
        } else {
            switchFragment(BankPaymentFragment.getInstance(new Bundle()));
        }
    }

    private void switchFragment(BaseFragment nextFragment) {
        android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        // On the first switch nothing is current yet, so there is nothing to hide.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // A fragment that is already attached is shown, not added again, so the same instance
        // never appears twice in the container.
        if (!nextFragment.isAdded()) {
            ft.add(R.id.payment_type, nextFragment);
        } else {
            ft.show(nextFragment);
        }
        currentFragment = nextFragment;
        // Unlike `commit`, this does not throw when called after state is saved, but the change
        // can then be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }
}
