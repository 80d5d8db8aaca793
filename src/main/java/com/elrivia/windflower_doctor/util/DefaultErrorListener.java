/*
 * Volley error listener whose override does nothing beyond what StrErrListener already does.
 */
package com.elrivia.windflower_doctor.util;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

final class DefaultErrorListener extends StrErrListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }
}
