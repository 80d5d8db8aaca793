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
        // Same dialog setup as the bank account picker, with wheelView as the content. Confirm
        // writes province plus city into tvBankLocal.
        info.onDataLoaded();
        info.onRetry();
        info.provinceWheel.a(info);
        info.cityWheel.a(info);
        com.kankan.wheel.widget.a.e dialog = new com.kankan.wheel.widget.a.e(info)
                .a().a("省市选择").a(info.wheelView).b("取消", new BankInfoCancelClickListener(this));
        dialog.a("确认", new BankInfoConfirmClickListener(this));
        dialog.c();
    }
}
