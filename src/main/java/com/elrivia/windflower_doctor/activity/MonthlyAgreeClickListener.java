/*
 * Click handler for an application row's agree button. It opens a ConfirmDialog titled with the
 * monthly-application string and an agree prompt. The answer goes to MonthlyAgreeConfirmListener,
 * which reads this listener's adapter and row position.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.duedate.ConfirmDialog;

class MonthlyAgreeClickListener implements View.OnClickListener {

    final MonthlyApplicationAdapter adapter;
    final int position;

    MonthlyAgreeClickListener(final MonthlyApplicationAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        ConfirmDialog confirmDialog = new ConfirmDialog((BaseActivity) adapter.activity.context, adapter.activity.context.getResources
                ().getString(R.string.monthly_application), adapter.activity.context.getResources().getString(R.string.sure_agreed));
        confirmDialog.setCallback(new MonthlyAgreeConfirmListener(this));
        confirmDialog.showDialog();
    }
}
