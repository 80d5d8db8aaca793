package com.elrivia.windflower_doctor.photo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen: "拍照", "从相册中选择" or "取消". It shows itself when made.
 */
public class PhotoPickerPopup extends PopupWindow implements View.OnClickListener {

    private final PublishedActivity activity;
    private final TextView cameraText;
    private final TextView albumText;
    private final TextView cancelText;

    public PhotoPickerPopup(Context context, PublishedActivity activity, View parent) {
        super(context);
        this.activity = activity;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        cameraText = addItem(context, layout, "拍照");
        albumText = addItem(context, layout, "从相册中选择");
        cancelText = addItem(context, layout, "取消");
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private TextView addItem(Context context, LinearLayout layout, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        item.setOnClickListener(this);
        return item;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == cameraText) {
            activity.takePhoto();
        } else if (v == albumText) {
            activity.pickFromAlbum();
        }
    }
}
