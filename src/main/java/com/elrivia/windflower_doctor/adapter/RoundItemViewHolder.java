/*
 * Plain holder of view references for a row with a container, a round image and four text fields.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.view.RoundImageView;

class RoundItemViewHolder {
    RelativeLayout container;
    RoundImageView roundImage;
    TextView titleText, subtitle;
    TextView extraText;
    TextView detailText;

    RoundItemViewHolder() {
    }
}
