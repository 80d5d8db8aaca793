// Stand-in for xUtils' BitmapDisplayConfig: a small working replacement, not the real library.
package com.lidroid.xutils.bitmap;

import android.graphics.drawable.Drawable;

/** Drawables BitmapUtils shows while an image loads and when it fails. */
public class BitmapDisplayConfig {

    private Drawable loadingDrawable;
    private Drawable loadFailedDrawable;

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Drawable getLoadFailedDrawable() {
        return loadFailedDrawable;
    }

    public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
        this.loadFailedDrawable = loadFailedDrawable;
    }
}
