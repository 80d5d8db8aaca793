/*
 * Applies a value picked in the free-daily picker. An ordinary value goes to
 * editedUser.freeDailyNum, appears in yizhenNumText with the 人 suffix and is saved. The exact text
 * "15" is not stored; it opens a numeric custom-input popup whose FreeDailyCallback completes the
 * change.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.util.Log;

import com.elrivia.windflower_doctor.duedate.InputPopup;
import com.elrivia.windflower_doctor.view.whell.widget.picker.AbstractDatePicker;

class FreeDailyPicker extends AbstractDatePicker {

    final SeverSetActivity activity;

    public FreeDailyPicker(SeverSetActivity activity, Context context, int min, int max, int mode) {
        super(context, min, max, mode);
        this.activity = activity;
    }

    @Override
    public void onPicked(String valueStr) {
        Log.e("valueStr=====", "-" + valueStr + "-");
        int spendValue = Integer.parseInt(valueStr);
        if (!valueStr.equals("15")) {
            activity.editedUser.freeDailyNum = spendValue;
        }
        // Compares against the saved user's value as text: a pick of 2 with a saved 2 skips this
        // save, while a pick of 5 does not.
        if (!valueStr.equals("15") && !valueStr.equals(activity.savedUser.freeDailyNum + "")){
            activity.saveAccountInfo();
        }
        // this value opens a custom input dialog
        if (valueStr.equals("15")) {
            InputPopup inputPopup = new InputPopup(activity, "自定义", 2);
            inputPopup.setListener(new FreeDailyCallback(this));
            inputPopup.show();
        } else {
            activity.yizhenNumText.setText(valueStr + "人");
            activity.saveAccountInfo();
        }
    }
}
