/*
 * A click listener for one banner page. It keeps the adapter and the page position, and on a click
 * passes both, with the clicked view, to ScoreBannerAdapter.handleImageClick. The constructor is
 * private, so the static factories build it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

final class ScoreBannerClickListener implements View.OnClickListener {
    private final ScoreBannerAdapter banner;
    private final int position;

    private ScoreBannerClickListener(ScoreBannerAdapter banner2, int position2) {
        this.banner = banner2;
        this.position = position2;
    }

    public static View.OnClickListener newInstance(ScoreBannerAdapter banner2, int position2) {
        ScoreBannerClickListener instance = new ScoreBannerClickListener(banner2, position2);
        return instance;
    }

    private static View.OnClickListener newInstanceCompat(ScoreBannerAdapter banner2, int position2) {
        return new ScoreBannerClickListener(banner2, position2);
    }

    @Override
    public void onClick(View v) {
        ScoreBannerAdapter.handleImageClick(this.banner, this.position, v);
    }
}
