/*
 * Applies a value picked in the daily-charge picker. An ordinary value is written to
 * editedUser.chargeDailyNum, shown in serverCountText with the 人 suffix and saved through
 * saveAccountInfo. The value 15 is not stored; it opens a numeric custom-input popup, and
 * ChargeDailyCallback finishes the update from that popup.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.util.Log;

import com.elrivia.windflower_doctor.duedate.InputPopup;
import com.elrivia.windflower_doctor.view.whell.widget.picker.AbstractDatePicker;

class ChargeDailyPicker extends AbstractDatePicker {

    final SeverSetActivity activity;

    public ChargeDailyPicker(SeverSetActivity activity,
                           Context context, int min, int max, int mode) {
        super(context, min, max, mode);
        this.activity = activity;
    }

    @Override
    public void onPicked(String valueStr) {

        Log.e("valueStr=====", "-" + valueStr + "-");
        int spendValue = Integer.parseInt(valueStr);
        // The check uses the raw picked string, so only the exact text "15" is treated as the
        // custom-input value.
        if (!valueStr.equals("15")) {
            activity.editedUser.chargeDailyNum = spendValue;
        }
        // The comparison is between strings: a pick of 3 with savedUser.chargeDailyNum 3 skips
        // this call, and a pick of 4 triggers it.
        if (!valueStr.equals("15") && !valueStr.equals(activity.savedUser.chargeDailyNum + "")){
            activity.saveAccountInfo();
        }
        // this value opens a custom input dialog
        if (valueStr.equals("15")) {
            InputPopup inputPopup = new InputPopup(activity, "自定义", 2);
            inputPopup.setListener(new ChargeDailyCallback(this));
            inputPopup.show();
        } else {
            activity.serverCountText.setText(valueStr + "人");
            activity.saveAccountInfo();
        }
    }
}
