/*
 * Volley error callback: it first runs StrErrListener's own handling, then asks VolleyErrorHelper
 * for a message matching the error and shows it in a short toast on the owning fragment's
 * activity.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;
import volley.toolbox.VolleyErrorHelper;

class WithdrawErrorListener extends StrErrListener {
    final AlipayFragment fragment;

    WithdrawErrorListener(AlipayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        Toast.makeText(fragment.getActivity(), VolleyErrorHelper.getMessage(error, fragment.getActivity()), Toast.LENGTH_SHORT).show();
    }

}
