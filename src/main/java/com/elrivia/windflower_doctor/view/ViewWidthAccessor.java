/*
 * Getter and setter pair for a view's layout-parameter width, so the width can be read or changed
 * as a property.
 */
package com.elrivia.windflower_doctor.view;

import android.view.View;

public class ViewWidthAccessor {
    private View view;

    public ViewWidthAccessor(View view) {
        this.view = view;
    }

    /**
     * This is the requested width, not the measured one, so it can be -1 for MATCH_PARENT or -2
     * for WRAP_CONTENT.
     */
    public int getWidth() {
        return this.view.getLayoutParams().width;
    }

    public void setWidth(int value) {
        this.view.getLayoutParams().width = value;
        this.view.requestLayout();
    }
}
