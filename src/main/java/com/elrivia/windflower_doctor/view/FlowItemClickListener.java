/*
 * Click handler bound to one fixed position that forwards clicks to the FlowLayout's tag click
 * listener.
 */
package com.elrivia.windflower_doctor.view;

import android.view.View;

class FlowItemClickListener implements View.OnClickListener {
    final FlowLayout layout;
    final int position;

    FlowItemClickListener(FlowLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    public void onClick(View view) {
        // With no listener set, the click is ignored.
        if (this.layout.onTagClickListener != null)
            this.layout.onTagClickListener.onTagClick(this.position);
    }
}
