/*
 * Holds references to a row's text and image views.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
    TextView userText;
    TextView timeText;
    ImageView iconView;
    TextView commitText;


}
