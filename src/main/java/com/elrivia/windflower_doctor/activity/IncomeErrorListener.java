/*
 * Error callback for the income request: after StrErrListener's handling, it shows a short toast
 * with the message that VolleyErrorHelper derives from the error and the activity context.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class IncomeErrorListener extends StrErrListener {
    final MyIncomeActivity activity;

    IncomeErrorListener(MyIncomeActivity myIncomeActivity) {
        this.activity = myIncomeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        Toast.makeText(this.activity, VolleyErrorHelper.getMessage(volleyError, this.activity.context), Toast.LENGTH_SHORT).show();
    }
}
