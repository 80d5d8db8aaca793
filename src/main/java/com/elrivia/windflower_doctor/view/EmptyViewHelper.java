/*
 * Inflates an empty-state layout once and lets callers fill in its image and text. getView hands
 * out the inflated root for the caller to place. showEmpty makes the inner container visible and
 * updates whichever of the image and message were supplied.
 */
package com.elrivia.windflower_doctor.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;

public class EmptyViewHelper {
    private Activity activity;
    private View emptyView;
    private LinearLayout container;
    private ImageView emptyImage;
    private TextView emptyText;

    public EmptyViewHelper(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, so the caller must add getView's result to a layout for it to
        // show.
        this.emptyView =
                View.inflate(activity, R.layout.empty_view_layout, null);
        this.container =
                ((LinearLayout) this.emptyView.findViewById(R.id.empty_view));
    }

    public View getView() {
        return this.emptyView;
    }

    public void showEmpty(CharSequence msg, int resId) {
        showEmpty(msg, resId, null);
    }

    public void showEmpty(CharSequence msg, int resId, ListView view) {
        this.container.setVisibility(View.VISIBLE);
        this.emptyText = ((TextView) this.emptyView.findViewById(R.id.empty_text));
        this.emptyImage = ((ImageView) this.emptyView.findViewById(R.id.imageView));
        // A resource id of 0 or below leaves the current image unchanged; likewise, a null or
        // empty message keeps the existing text.
        if (resId > 0) {
            this.emptyImage.setImageResource(resId);
        }
        if (!TextUtils.isEmpty(msg)) {
            this.emptyText.setText(msg);
        }
    }
}
