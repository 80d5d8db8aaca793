/*
 * Applies a monthly count picked from the wheel. An ordinary value is stored as
 * editedUser.monthlyNum, shown in monthlyNumText with the 人 suffix and saved. The exact text "15"
 * is not stored; it opens a numeric custom-input popup, and MonthlyNumCallback takes over from
 * there.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.util.Log;

import com.elrivia.windflower_doctor.duedate.InputPopup;
import com.elrivia.windflower_doctor.view.whell.widget.picker.AbstractDatePicker;

class MonthlyNumPicker extends AbstractDatePicker {

    final SeverSetActivity activity;

    public MonthlyNumPicker(SeverSetActivity activity,
                            Context context, int min, int max, int mode) {
        super(context, min, max, mode);
        this.activity = activity;
    }

    @Override
    public void onPicked(String valueStr) {
        Log.e("valueStr=====", "-" + valueStr + "-");
        // Parsing happens before the check for "15", so the picked text must be an integer even
        // for the custom-input value.
        int spendValue = Integer.parseInt(valueStr);
        if (!valueStr.equals("15")) {
            activity.editedUser.monthlyNum = spendValue;
        }
        // Saves here only when the picked text differs from the saved monthlyNum as text; for
        // example, a pick of 6 with a saved 6 skips this call.
        if (!valueStr.equals("15") && !valueStr.equals(activity.savedUser.monthlyNum + "")){
            activity.saveAccountInfo();
        }
        // this value opens a custom input dialog
        if (valueStr.equals("15")) {
            InputPopup inputPopup = new InputPopup(activity, "自定义", 2);
            inputPopup.setListener(new MonthlyNumCallback(this));
            inputPopup.show();
        } else {
            activity.monthlyNumText.setText(valueStr + "人");
            activity.saveAccountInfo();
        }

    }
}
