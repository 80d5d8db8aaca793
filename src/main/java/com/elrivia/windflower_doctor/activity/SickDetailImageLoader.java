/*
 * Loads the image at the activity's imageUrl into its cachedBitmap field and, when the load
 * succeeds, shows that bitmap as a blurred background.
 */
package com.elrivia.windflower_doctor.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

class SickDetailImageLoader implements Runnable {

    final SickDetailActivity activity;

    SickDetailImageLoader(SickDetailActivity sickDetailActivity) {
        this.activity = sickDetailActivity;
    }

    @Override
    public void run() {
        // loadImageSync blocks the calling thread until the load ends and returns null on failure,
        // in which case nothing is shown.
        activity.cachedBitmap = ImageLoader.getInstance().loadImageSync(activity.imageUrl);
        if (activity.cachedBitmap != null) {
            activity.showBlurredBackground(activity.cachedBitmap);
        }
    }
}
