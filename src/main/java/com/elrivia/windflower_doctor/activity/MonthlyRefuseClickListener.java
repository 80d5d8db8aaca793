/*
 * Click handler for an application row's refuse button. It opens a ConfirmDialog titled with the
 * monthly-application string and a refusal prompt, then passes the answer to
 * MonthlyRefuseConfirmListener, which uses this listener's adapter and position fields.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.duedate.ConfirmDialog;

class MonthlyRefuseClickListener implements View.OnClickListener {

    final MonthlyApplicationAdapter adapter;
    final int position;

    MonthlyRefuseClickListener(final MonthlyApplicationAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        ConfirmDialog confirmDialog = new ConfirmDialog((BaseActivity) adapter.activity.context, adapter.activity.context.getResources
                ().getString(R.string.monthly_application), adapter.activity.context.getResources().getString(R.string.sure_refuse));
        confirmDialog.setCallback(new MonthlyRefuseConfirmListener(this));
        confirmDialog.showDialog();
    }
}
