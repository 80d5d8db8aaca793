/*
 * Plain holder of view references for a row with a container and four text fields.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class SimpleViewHolder {
    RelativeLayout container;
    TextView titleText, subtitle;
    TextView countText, footerText;

    SimpleViewHolder() {
    }
}
