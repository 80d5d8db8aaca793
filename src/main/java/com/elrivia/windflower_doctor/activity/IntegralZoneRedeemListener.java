/*
 * Applies a successful mark reply on the integral zone screen. It stores the current time as the
 * mark time, posts a MarkEvent on the default EventBus, shows the points earned, writes the
 * remaining total to both score views and deselects both mark buttons. A reply without success
 * changes nothing.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.entity.ScoreBeen;
import com.elrivia.windflower_doctor.eventBus.MarkEvent;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import volley.toolbox.FastJsonListener;

class IntegralZoneRedeemListener extends FastJsonListener {
    final IntegralZoneActivity activity;

    IntegralZoneRedeemListener(IntegralZoneActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        ScoreBeen responseBeen = (ScoreBeen) response;
        if (responseBeen.success) {
            // The time is stored as a millisecond count turned into a string, for example 1500
            // becomes "1500".
            AppPreferences.getInstance(this.activity.context).setMarkTime(System.currentTimeMillis() + "");
            de.greenrobot.event.EventBus.getDefault().post(new MarkEvent());
            this.activity.showSignToast(responseBeen.data.point);
            this.activity.scoreView.setText(responseBeen.data.surplus);
            this.activity.topScoreView.setText(responseBeen.data.surplus);
            this.activity.markButton.setSelected(false);
            this.activity.topMarkButton.setSelected(false);
        }
    }
}
