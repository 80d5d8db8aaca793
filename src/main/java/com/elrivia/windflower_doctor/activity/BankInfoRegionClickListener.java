/*
 * Each click rebuilds the dialog around BankInfo's wheelView, registers BankInfo as change
 * listener on both wheels, and attaches the empty cancel handler and the confirm handler that
 * fills tvBankLocal.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

// Opens the province/city picker dialog for the bank info.
class BankInfoRegionClickListener implements View.OnClickListener {

    final BankInfo info;

    BankInfoRegionClickListener(BankInfo info) {
        this.info = info;
    }
    @Override
    public void onClick(View view) {
        // Both calls run on every click, before the wheels are wired.
        info.onDataLoaded();
        info.onRetry();
        info.provinceWheel.addChangingListener(info);
        info.cityWheel.addChangingListener(info);
        com.kankan.wheel.widget.adapters.AlertDialog dialog = new com.kankan.wheel.widget.adapters.AlertDialog(info)
                .builder().setTitle("省市选择").setView(info.wheelView).setNegativeButton("取消", new BankInfoCancelClickListener(this));
        dialog.setPositiveButton("确认", new BankInfoConfirmClickListener(this));
        dialog.show();
    }
}
