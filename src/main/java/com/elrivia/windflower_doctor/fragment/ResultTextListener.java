/*
 * Passes the text chosen in a date popup to the fetal weight fragment, setting it on whichever
 * date field that fragment last stored as targetView.
 */
package com.elrivia.windflower_doctor.fragment;

import com.elrivia.windflower_doctor.duedate.DateSelectListener;

class ResultTextListener implements DateSelectListener {
    final FetalWeightFragment owner;


    ResultTextListener(FetalWeightFragment fetalWeightFragment) {
        owner = fetalWeightFragment;
    }

    @Override
    public void onDateChosen(String text) {
        owner.targetView.setText(text);
    }
}
