/*
 * An error listener bound to the integral zone screen that adds nothing to StrErrListener's
 * handling.
 */
package com.elrivia.windflower_doctor.activity;

import volley.toolbox.StrErrListener;

class IntegralZoneStringErrorListener extends StrErrListener {
    final IntegralZoneActivity activity;

    IntegralZoneStringErrorListener(IntegralZoneActivity activity2) {
        this.activity = activity2;
    }
}
