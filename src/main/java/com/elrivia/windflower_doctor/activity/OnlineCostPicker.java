/*
 * Applies an online cost picked from the wheel. An ordinary value is formatted to two decimals,
 * stored in editedUser.onlineCost, shown with the 元 suffix and saved. The exact text "20" is not
 * stored; it opens a custom-input popup in mode 1, and OnlineCostCallback applies the typed
 * amount.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.util.Log;

import com.elrivia.windflower_doctor.duedate.InputPopup;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.whell.widget.picker.AbstractDatePicker;

class OnlineCostPicker extends AbstractDatePicker {

    final SeverSetActivity activity;

    public OnlineCostPicker(SeverSetActivity activity, Context context, int min, int max, int mode) {
        super(context, min, max, mode);
        this.activity = activity;
    }

    @Override
    public void onPicked(String valueStr) {
        // Parsed before logging, so text that is not a number throws before the log line and
        // before any state change.
        double spendValue  = Double.parseDouble(valueStr);
        Log.e("valueStr=====", "-" + valueStr + "-");
        if (!valueStr.equals("20")) {
            activity.editedUser.onlineCost = StringUtils.formatTwoDecimals(spendValue);
        }

        // The comparison is textual: a pick of "8" against a saved "8.00" counts as different and
        // saves.
        if (!valueStr.equals("20") && !valueStr.equals(activity.savedUser.onlineCost + "")){
            activity.saveAccountInfo();
        }
        // this value opens a custom input dialog
        if (valueStr.equals("20")) {
            InputPopup inputPopup = new InputPopup(activity, "自定义", 1);
            inputPopup.setListener(new OnlineCostCallback(this));
            inputPopup.show();
        } else {
            activity.onlineSpendText.setText(StringUtils.formatTwoDecimals(spendValue) + "元");
            activity.saveAccountInfo();
        }

    }
}
