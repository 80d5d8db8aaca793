/*
 * Handles the score reply for the integral zone. The loading indicator is hidden first, whatever
 * the outcome. A successful ScoreBeen then goes to onScoreLoaded, and a failed one shows its
 * message as a toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.ScoreBeen;

import volley.toolbox.FastJsonListener;

class IntegralZoneScoreListener extends FastJsonListener {
    final IntegralZoneActivity activity;

    IntegralZoneScoreListener(IntegralZoneActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        this.activity.hideLoading();
        ScoreBeen responseBeen = (ScoreBeen) response;
        if (responseBeen.success) {
            this.activity.onScoreLoaded(responseBeen);
        } else {
            Toast.makeText(this.activity, responseBeen.message, Toast.LENGTH_SHORT).show();
        }
    }
}
