/*
 * Opens SeverSetActivity with the activity's verifiedFlag in a Bundle under the key stopService.
 * PslDetailLoadCallback sets that flag from the doctor's stopService field.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PslDetailSettingsListener implements View.OnClickListener {
    final PslDetailActivity activity;

    PslDetailSettingsListener(PslDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                SeverSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("stopService", activity.verifiedFlag);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
