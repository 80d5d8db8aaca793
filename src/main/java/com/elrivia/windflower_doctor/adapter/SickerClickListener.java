/*
 * Opens HistoryAskingActivity for the tapped patient, passing their userId in a Bundle. The
 * position is fixed when the row binds, and items is read only at click time.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrivia.windflower_doctor.activity.HistoryAskingActivity;

class SickerClickListener implements View.OnClickListener {

    final SickerAdapter owner;
    final int position;

    SickerClickListener(SickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", owner.items.get(position).userId);
        owner.context.startActivity(new Intent(owner.context, HistoryAskingActivity.class).putExtras(bundle));
    }
}
