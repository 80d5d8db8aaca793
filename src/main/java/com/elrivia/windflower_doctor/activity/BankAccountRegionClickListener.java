package com.elrivia.windflower_doctor.activity;

import android.view.View;

// Opens the province/city picker dialog for the bank account.
class BankAccountRegionClickListener implements View.OnClickListener {

    final BankAccount account;

    BankAccountRegionClickListener(BankAccount account) {
        this.account = account;
    }
    @Override
    public void onClick(View view) {
        // onDataLoaded and onRetry run on every click, before the wheels and the dialog are set
        // up. Cancel does nothing; Confirm fills tvBankLocal.
        account.onDataLoaded();
        account.onRetry();
        account.provinceWheel.a(account);
        account.cityWheel.a(account);
        com.kankan.wheel.widget.a.e dialog = new com.kankan.wheel.widget.a.e(account)
                .a().a("省市选择").a(account.cityPickerView).b("取消", new CancelClickListener(this));
        dialog.a("确认", new ConfirmRegionClickListener(this));
        dialog.c();
    }
}
