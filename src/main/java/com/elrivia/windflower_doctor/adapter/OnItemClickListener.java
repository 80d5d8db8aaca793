/*
 * A callback that reports a tapped view and its position in a list.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View v, int position);

}
