/*
 * Error callback for an advice-screen request that passes each error unchanged to StrErrListener's
 * own handling.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

class AdviceErrorListener2 extends StrErrListener {
    final MyAdviceActivity adviceActivity;

    AdviceErrorListener2(MyAdviceActivity myAdviceActivity) {
        this.adviceActivity = myAdviceActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }
}
