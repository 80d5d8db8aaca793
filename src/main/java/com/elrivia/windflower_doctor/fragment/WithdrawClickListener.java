/*
 * Checks the Alipay form before anything is sent: the name, account and ID fields are each trimmed
 * and must not be blank.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.util.StringUtils;

/**
 * Save button of the Alipay tab: needs the name, account and ID, then posts them.
 */
class WithdrawClickListener implements View.OnClickListener {
    final AlipayFragment fragment;

    WithdrawClickListener(AlipayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means input made only of spaces counts as empty.
        if (StringUtils.isBlank(fragment.nameInput.getText().toString().trim())
                || StringUtils.isBlank(fragment.alipayAccountInput.getText().toString().trim())
                || StringUtils.isBlank(fragment.cardNumberInput.getText().toString().trim())) {
            Toast.makeText(fragment.getActivity(), "支付宝信息填写不完善", Toast.LENGTH_SHORT).show();
            // Returning here means submitAlipayAccount is reached only when all three fields hold
            // text.
            return;
        }
        fragment.submitAlipayAccount();
    }
}
