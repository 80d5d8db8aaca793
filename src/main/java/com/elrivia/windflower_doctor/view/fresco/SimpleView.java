package com.elrivia.windflower_doctor.view.fresco;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco drawee that loads an image from a URL string.
 */
public class SimpleView extends SimpleDraweeView {

    public SimpleView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public SimpleView(Context context) {
        super(context);
    }

    public SimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A blank URL clears the image to the placeholder. */
    public void setImageUrl(String url) {
        setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }
}
