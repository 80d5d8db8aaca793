/*
 * Error listener for UserCenterFragment.requestToken. onErrorResponse only passes the error to the
 * base StrErrListener and adds no toast or state change of its own.
 */
package com.elrivia.windflower_doctor.fragment;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

class TokenErrorListener extends StrErrListener {
    final UserCenterFragment owner;

    TokenErrorListener(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
    }
}
