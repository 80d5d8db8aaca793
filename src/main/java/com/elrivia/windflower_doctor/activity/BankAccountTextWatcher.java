package com.elrivia.windflower_doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.elrivia.windflower_doctor.util.StringUtils;

// Copies the text of one BankAccount input field into the matching field of the activity.
public class BankAccountTextWatcher implements TextWatcher {

    final BankAccount account;
    private EditText editText = null;

    public BankAccountTextWatcher(BankAccount account,
                                  EditText editText) {
        this.account = account;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the amount field is checked while typing. With a balance of 500, entering 600 shows
        // a toast and clears the field. Text that cannot be read as a number is treated as 0.
        if (editText == account.etMostMoney) {
            account.bankExtra = s.toString();
            account.bankExtra = s.toString();
            if (!StringUtils.isBlank(account.bankExtra)
                    && parseAmount(account.bankExtra) > account.balance) {
                Toast.makeText(account, "提现金额超限", Toast.LENGTH_SHORT).show();
                // Clearing re-enters this watcher with blank text, which takes the else branch,
                // and afterTextChanged then sets cash to "".
                account.etMostMoney.setText("");
            } else {
                account.etMostMoney.setHint("请输入提现金额");
            }
        }
    }

    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input in these two fields is not copied anywhere. Every other field is copied as typed,
        // without validation.
        if (editText == account.etZFBName || editText == account.etZFBAccount) {

        } else if (editText == account.etZHBCard) {
            account.bankDepositor = s.toString();
        } else if (editText == account.etBankName) {
            account.bankProvince = s.toString();
        } else if (editText == account.etBankCard) {
            account.bankCity = s.toString();
        } else if (editText == account.etBankNum) {
            account.bankCardNum = s.toString();
        } else if (editText == account.etMostMoney) {
            account.cash = account.etMostMoney.getText().toString();
        }
    }
}
