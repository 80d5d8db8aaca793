// Stand-in for the dialog builder shipped with the kankan wheel: a small working replacement, not the real library.
package com.kankan.wheel.widget.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A plain dialog with a title, a content view and up to two buttons that close it. */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout root;
    private TextView titleView;
    private LinearLayout content;
    private LinearLayout buttons;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setVisibility(View.GONE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(titleView);
        root.addView(content);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setView(View view) {
        // The same view may be shown again by a later dialog.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.removeAllViews();
        content.addView(view);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        buttons.addView(button(text, listener), 0);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        buttons.addView(button(text, listener));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView button(String text, final View.OnClickListener listener) {
        TextView b = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setTextSize(16);
        b.setTextColor(Color.rgb(0x37, 0x7a, 0xe6));
        b.setPadding(pad, pad, pad, pad);
        b.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return b;
    }
}
