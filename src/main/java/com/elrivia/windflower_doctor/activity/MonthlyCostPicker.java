/*
 * Applies a monthly cost picked from the wheel. An ordinary value is formatted to two decimals,
 * stored in editedUser.monthlyCost, shown with the 元 suffix and saved. The exact text "250" is not
 * stored; it opens a custom-input popup in mode 1, and MonthlyCostCallback writes whatever the
 * user types.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.util.Log;

import com.elrivia.windflower_doctor.duedate.InputPopup;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.whell.widget.picker.AbstractDatePicker;

class MonthlyCostPicker extends AbstractDatePicker {

    final SeverSetActivity activity;

    public MonthlyCostPicker(SeverSetActivity activity, Context context, int min, int max, int mode) {
        super(context, min, max, mode);
        this.activity = activity;
    }

    @Override
    public void onPicked(String valueStr) {
        Log.e("valueStr=====", "-" + valueStr + "-");
        // Parsed as a double so that decimal picks are accepted; the stored and displayed value
        // both come from formatTwoDecimals.
        double spendValue  = Double.parseDouble(valueStr);
        if (!valueStr.equals("250")) {
            activity.editedUser.monthlyCost = StringUtils.formatTwoDecimals(spendValue);
        }
        // This check compares the raw picked text with the saved value as a string, so formatting
        // matters. For example, a pick of "120" against a saved "120.00" is treated as different
        // and saves.
        if (!valueStr.equals("250") && !valueStr.equals(activity.savedUser.monthlyCost + "")){
            activity.saveAccountInfo();
        }
        // this value opens a custom input dialog
        if (valueStr.equals("250")) {
            InputPopup inputPopup = new InputPopup(activity, "自定义", 1);
            inputPopup.setListener(new MonthlyCostCallback(this));
            inputPopup.show();
        } else {
            activity.monthlySpendText.setText(StringUtils.formatTwoDecimals(spendValue) + "元");
            activity.saveAccountInfo();
        }

    }
}
