/*
 * Reacts to a change of choice in the charge-back reason radio group. It records the selected
 * button's view id as a string in the activity, along with the chosen button itself. It shows the
 * free-text reason box only when the chosen button is the activity's last radio button, and hides
 * it for any other choice.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elrivia.windflower_doctor.util.Logger;

class ChargeBackRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ChargeBackActivity activity;

    ChargeBackRadioListener(ChargeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Logger.debug("========checkedId=============" + checkedId);
        // The stored reason is the view id turned into text, for example checked id 42 becomes
        // "42", not the button's label.
        activity.selectedReason = checkedId + "";
        activity.otherRadioButton = (RadioButton) activity.reasonRadioGroup.findViewById(checkedId);
        // The check compares object identity, so the text box appears only for that exact
        // RadioButton instance.
        if (activity.otherRadioButton == activity.lastRadioButton) {
            activity.reasonEditText.setVisibility(View.VISIBLE);
        } else {
            activity.reasonEditText.setVisibility(View.GONE);
        }
    }
}
