/*
 * Builds and shows a new picker dialog on each click, reusing the activity's two wheels and
 * cityPickerView and making the activity the change listener of both wheels.
 */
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
        // onDataLoaded and onRetry run on every click, before the wheels are wired.
        account.onDataLoaded();
        account.onRetry();
        account.provinceWheel.addChangingListener(account);
        account.cityWheel.addChangingListener(account);
        com.kankan.wheel.widget.adapters.AlertDialog dialog = new com.kankan.wheel.widget.adapters.AlertDialog(account)
                .builder().setTitle("省市选择").setView(account.cityPickerView).setNegativeButton("取消", new CancelClickListener(this));
        // Confirm writes the chosen province and city into tvBankLocal through
        // ConfirmRegionClickListener, while the cancel listener's onClick body is empty.
        dialog.setPositiveButton("确认", new ConfirmRegionClickListener(this));
        dialog.show();
    }
}
