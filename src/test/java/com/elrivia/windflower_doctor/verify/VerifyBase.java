package com.elrivia.windflower_doctor.verify;

import android.app.Dialog;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.money.MoneyBase;
import com.elrivia.windflower_doctor.view.whell.widget.WheelView;

import org.robolectric.shadows.ShadowDialog;

/** Verification tests: the money base's setup (stand-ins, signed-in doctor, log-in helpers) and the wheel picker. */
public abstract class VerifyBase extends MoneyBase {

    /** Turns the wheel picker the screen shows to a row and confirms it. */
    static void pickOnWheel(int row) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.month)).setCurrentItem(row);
        d.findViewById(R.id.confirm).performClick();
    }
}
