/*
 * Caches the icon, title and content views of one point rule row so PointRuleAdapter can reuse
 * them.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.TextView;

import com.elrivia.windflower_doctor.view.fresco.SimpleView;

class PointRuleViewHolder {
    final PointRuleAdapter adapter;
    SimpleView icon;
    TextView title;
    TextView content;

    PointRuleViewHolder(PointRuleAdapter adapter2) {
        this.adapter = adapter2;
    }
}
