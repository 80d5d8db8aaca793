package com.elrivia.windflower_doctor.view;

import android.view.View;

/**
 * Told when a SlideView row starts sliding (1), opens (2) or closes (0).
 */
public interface OnSlideListener {
    void onSlide(View view, int status);
}
