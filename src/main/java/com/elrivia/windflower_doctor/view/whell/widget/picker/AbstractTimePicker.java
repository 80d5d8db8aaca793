/*
 * Shows a bottom-anchored dialog built from the time layout, with an hour wheel (0 to 23) and a
 * cyclic minute wheel (0 to 59). The chosen time goes to onPicked as "HH:mm". The listener classes
 * in this package share this object's package-visible fields. They write the wheels' indices into
 * hourText and minuteText. ScrollStateListener toggles scrolling so that TimeUpdateListener skips
 * updates in the middle of a scroll. show must be called to display the dialog, which is created
 * once and reused.
 */
package com.elrivia.windflower_doctor.view.whell.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.view.whell.widget.OnWheelValueChangedListener;
import com.elrivia.windflower_doctor.view.whell.widget.WheelView;
import com.elrivia.windflower_doctor.view.whell.widget.adapter.NumericWheelAdapter;

import java.util.Calendar;

public abstract class AbstractTimePicker implements View.OnClickListener,
        OnPickerResultListener {

    /**
     * The last recorded hour and minute as unpadded numbers; onClick pads them.
     */
    String hourText = "";
    String minuteText = "";
    WheelView hoursWheel;
    WheelView minsWheel;
    Dialog dialog;
    /**
     * True from scroll start to scroll finish; TimeUpdateListener ignores value changes while it
     * is set.
     */
    boolean scrolling = false;
    boolean updating = false;
    OnWheelValueChangedListener scrollListener = new TimeUpdateListener(this);
    View contentView;
    private Context context;
    private Button confirmButton;
    private String dateText = "";

    public AbstractTimePicker(Context context) {
        this.context = context;

        initViews();
        setupWheels();
        bindClickListener();
    }

    private void attachNoOpListener(WheelView view, String str) {
        view.addValueChangedListener(new NoOpScrollListener(this));
    }

    private void bindClickListener() {
        confirmButton.setOnClickListener(this);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.time, null);
        confirmButton = (Button) contentView.findViewById(R.id.confirm);
        hoursWheel = (WheelView) contentView.findViewById(R.id.hours);
        minsWheel = (WheelView) contentView.findViewById(R.id.mins);
    }

    private void setupWheels() {
        // Both ranges start at 0, so a wheel index equals the hour or minute it shows.
        hoursWheel.setViewAdapter(new NumericWheelAdapter(context, 00, 23));
        minsWheel.setViewAdapter(new NumericWheelAdapter(context, 00, 59, "%02d"));
        minsWheel.setCyclic(true);
        Calendar calendar = Calendar.getInstance();
        int curhour = calendar.get(Calendar.HOUR_OF_DAY);
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the + 1.
        dateText = curYear+"-"+(curMonth+1) + "-" + curDay+" ";
        int curMin = calendar.get(Calendar.MINUTE);
        // Seeded with the current time, so confirming without touching the wheels returns the
        // present hour and minute.
        hourText = curhour + "";
        minuteText = curMin + "";
        hoursWheel.setCurrentItem(curhour);
        minsWheel.setCurrentItem(curMin);
        attachNoOpListener(minsWheel, "min");
        attachNoOpListener(hoursWheel, "hour");
        hoursWheel.addValueChangedListener(scrollListener);
        minsWheel.addValueChangedListener(scrollListener);
        // Selecting an item animates its wheel to that item.
        ScrollToItemListener toItemListener = new ScrollToItemListener(
                this);
        hoursWheel.addItemSelectedListener(toItemListener);
        minsWheel.addItemSelectedListener(toItemListener);
        // At the end of a scroll this records the final values, covering changes that
        // TimeUpdateListener skipped during the scroll.
        ScrollStateListener stateListener = new ScrollStateListener(this);
        hoursWheel.addScrollStateListener(stateListener);
        minsWheel.addScrollStateListener(stateListener);
    }

    public void show() {
        if (dialog == null) {
            // Created on the first call with bottom gravity, full screen width and 0.9 alpha;
            // later calls show the same dialog again.
            dialog = new Dialog(context, R.style.Theme_dialog);
            dialog.setContentView(contentView);
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final int screenWidth = manager.getDefaultDisplay().getWidth();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.alpha = 0.9f;
            lp.width = screenWidth;
            window.setAttributes(lp);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else
            dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // E.g. hour "7" and minute "5" become "07:05".
                if (hourText.length() == 1) hourText = "0" + hourText;
                if (minuteText.length() == 1) minuteText = "0" + minuteText;
                onPicked( hourText+ ":" + minuteText);
                dialog.dismiss();
                break;
        }
    }
}
