/*
 * Inflates the patient header layout once and keeps direct references to its avatar, text and
 * history views. Callers fill these in through the public fields and attach the root returned by
 * getView.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.view.RoundImageView;

/**
 * Holds the views of the patient header layout.
 */
public class SickHeaderViewHolder {
    private View headerView;
    public RoundImageView avatarView;
    public TextView nameAgeView;
    public TextView countView;
    public TextView typeSelectView;
    public TextView detailMarkView;
    public TextView personalHistoryView;
    public TextView familyHistoryView;
    private Context context;

    public SickHeaderViewHolder(Context context) {
        this.context = context;
        // Inflated with no parent, so the root gets its layout parameters only when a caller adds
        // it to a container.
        this.headerView = View.inflate(context, R.layout.sick_header_view, null);
        // Each lookup casts to the type the layout must declare for that id. A mismatch fails here
        // with a ClassCastException.
        avatarView = (RoundImageView) headerView.findViewById(R.id.head_view);
        nameAgeView = (TextView) headerView.findViewById(R.id.name_age_view);
        countView = (TextView) headerView.findViewById(R.id.count_view);
        typeSelectView = (TextView) headerView.findViewById(R.id.type_select);
        detailMarkView = (TextView) headerView.findViewById(R.id.detail_mark);
        personalHistoryView = (TextView) headerView.findViewById(R.id.sick_personal_his);
        familyHistoryView = (TextView) headerView.findViewById(R.id.sick_family_his);
    }

    public View getView() {
        // Returns the same inflated root on every call, so it can be attached to only one parent
        // at a time.
        return headerView;
    }
}
