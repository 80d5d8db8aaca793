/*
 * Keeps the BankInfo activity's plain string fields in step with its input boxes. One watcher is
 * created per EditText. On every edit it finds out which box it belongs to by reference equality
 * and stores that box's trimmed text in the matching activity field. The request code later reads
 * those fields instead of the views.
 */
package com.elrivia.windflower_doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class BankInfoTextWatcher implements TextWatcher {

    final BankInfo activity;

    /**
     * This is the box this watcher was attached to; it must be the same object the activity holds,
     * because the checks below use ==.
     */
    private EditText editText = null;

    public BankInfoTextWatcher(BankInfo activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each branch writes the full trimmed text, so the field always holds the latest value and
        // not just the change. A watcher whose box matches none of the branches changes nothing.
        if (editText == activity.etZFBName) {// 支付宝真实姓名
            activity.alipayAccount = s.toString().trim();
        } else if (editText == activity.etZFBAccount) {// 支付宝账号
            activity.alipayNum = s.toString().trim();
        } else if (editText == activity.etZHBCard) {// 支付宝身份证号
            activity.alipayIdNum = s.toString().trim();
        } else if (editText == activity.etBankName) { // 银行持卡人名
            activity.bankAccount = s.toString().trim();
        } else if (editText == activity.etBankCard) { // 银行卡身份证号
            activity.bankIdNum = s.toString().trim();
        } else if (editText == activity.etBankNum) { // 银行卡号
            activity.bankCardNum = s.toString().trim();
        }

    }
}
