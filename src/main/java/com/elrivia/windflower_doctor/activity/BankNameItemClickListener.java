package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped bank name as the "bankName" extra with result code 3, then finishes.
 */
class BankNameItemClickListener implements AdapterView.OnItemClickListener {

    final BankNameActivity activity;

    BankNameItemClickListener(BankNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("bankName", activity.bankNames.get(position));
        activity.setResult(3, intent);
        activity.finish();
    }
}
