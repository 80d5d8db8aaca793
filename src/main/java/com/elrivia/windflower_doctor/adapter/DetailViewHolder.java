/*
 * Plain holder of view references for a row with a rounded cover image, several text fields and
 * three layout sections; it has no behavior.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.view.RoundedImageView;

class DetailViewHolder {
    RoundedImageView cover;
    TextView authorText, dateText;
    TextView titleText, countText;
    TextView durationText, ratingText;
    TextView tagText, statusText;
    TextView priceText;
    RelativeLayout rowLeft, rowCenter, rowRight;

    DetailViewHolder() {
    }
}
