/*
 * Handles a click by casting the owning fragment's activity to PaymentAccountActivity and calling
 * selectPaymentType(1); any other host activity makes the cast throw ClassCastException.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;

import com.elrivia.windflower_doctor.activity.PaymentAccountActivity;

class PaymentClickListener implements View.OnClickListener {
    final AlipayFragment fragment;

    PaymentClickListener(AlipayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PaymentAccountActivity parent = ((PaymentAccountActivity) fragment.getActivity());
        parent.selectPaymentType(1);
    }
}
