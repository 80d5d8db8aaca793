/*
 * Shows a bottom-anchored dialog built from the date layout, with year, month and day wheels and
 * confirm and cancel buttons. The user's choice goes as a string to onPicked, which subclasses
 * implement. Each constructor inflates the layout, configures the wheels, then binds the buttons.
 * This gives a calendar date picker, a preset-value picker chosen by mode, or a department list
 * picker. The mode field decides how onClick turns wheel positions into the result string. show2
 * must be called to display the dialog, which is created once and reused.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.DepartmentBeen;
import com.elrivia.windflower_doctor.view.whell.widget.WheelView;

import java.util.Calendar;
import java.util.List;

/**
 * 日期选择
 */
public abstract class AbstractDatePicker implements View.OnClickListener,
        OnPickerResultListener {
    /**
     * These are package-visible so DatePickerScrollListener can pass them to updateDayWheel.
     */
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    View contentView;
    Button confirmButton;
    Button cancelButton;
    Dialog dialog;
    /**
     * Selects the confirm format: 0, left unset by the first constructor, for dates; 1 to 4 from
     * the second constructor; 6 for departments.
     */
    int mode;
    private List<DepartmentBeen> departments;
    private Context context;
    /**
     * A value of 1 labels entries by the department field; any other value uses dataName.
     */
    private int pickerType;
    private LinearLayout minMaxLayout;
    private TextView minTextView;
    private TextView maxTextView;

    /**
     * The number of years shown before and after the current year. updateDayWheel relies on
     * minYearOffset to turn a year index back into a year.
     */
    int minYearOffset;
    int maxYearOffset;

    public AbstractDatePicker(Context context, int minYearOffset, int maxYearOffset) {
        this.context = context;
        this.minYearOffset = minYearOffset;
        this.maxYearOffset = maxYearOffset;
        // The views must be looked up before the wheels and buttons that use them are configured.
        initDateViews();
        setupDateWheels();
        bindClickListeners();
    }

    public AbstractDatePicker(Context context, int minYearOffset, int maxYearOffset, int mode) {
        this.context = context;
        this.minYearOffset = minYearOffset;
        this.maxYearOffset = maxYearOffset;
        this.mode = mode;
        // Year and day start hidden. Modes 1 to 3 then fill only the month wheel with preset
        // values. Mode 4 hides the month wheel and reuses year and day as minimum and maximum
        // wheels.
        initMinMaxViews();
        if (mode == 1) {
            setupPresetZeroFive(minYearOffset, maxYearOffset, 10);
        }
        if (mode == 2) {
            setupPresetFiveTen(minYearOffset, maxYearOffset, 10);
        }
        if (mode == 3) {
            setupPresetHundreds(minYearOffset, maxYearOffset, 200);
        }
        if (mode == 4) {
            setupYearDayWheels(minYearOffset, maxYearOffset, 5);
        }
        bindClickListeners();
    }


    public AbstractDatePicker(Context context, List<DepartmentBeen> departments, int type) {
        this.context = context;
        this.departments = departments;
        this.pickerType = type;
        initViewsHideYearDay();// hide day and year
        setupDepartmentWheel();
        bindClickListeners();
        // mode is read only in onClick, so setting it last does not affect setup.
        mode = 6;
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initDateViews() {
        // The layout is inflated without a parent because it becomes the dialog's content in
        // show2; all three wheels stay visible.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.date, null);
        monthWheel = (WheelView) contentView.findViewById(R.id.month);
        yearWheel = (WheelView) contentView.findViewById(R.id.year);
        dayWheel = (WheelView) contentView.findViewById(R.id.day);
        cancelButton = (Button) contentView.findViewById(R.id.cancle);
        confirmButton = (Button) contentView.findViewById(R.id.confirm);
    }

    private void initViewsHideDay() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.date, null);
        monthWheel = (WheelView) contentView.findViewById(R.id.month);
        yearWheel = (WheelView) contentView.findViewById(R.id.year);
        dayWheel = (WheelView) contentView.findViewById(R.id.day);
        dayWheel.setVisibility(View.GONE);
        cancelButton = (Button) contentView.findViewById(R.id.cancle);
        confirmButton = (Button) contentView.findViewById(R.id.confirm);
    }

    private void initViewsHideYearDay() {
        // Leaves only the month wheel visible, which setupDepartmentWheel then fills.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.date, null);
        monthWheel = (WheelView) contentView.findViewById(R.id.month);
        yearWheel = (WheelView) contentView.findViewById(R.id.year);
        dayWheel = (WheelView) contentView.findViewById(R.id.day);
        cancelButton = (Button) contentView.findViewById(R.id.cancle);
        confirmButton = (Button) contentView.findViewById(R.id.confirm);
        yearWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);
    }

    private void initMinMaxViews() {
        // Besides the wheels and buttons, this also finds the min/max label row, which only
        // setupYearDayWheels makes visible.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.date, null);
        monthWheel = (WheelView) contentView.findViewById(R.id.month);
        minTextView = (TextView) contentView.findViewById(R.id.tv_min);
        maxTextView = (TextView) contentView.findViewById(R.id.tv_max);
        yearWheel = (WheelView) contentView.findViewById(R.id.year);
        yearWheel.setVisibility(View.GONE);
        minMaxLayout = (LinearLayout) contentView.findViewById(R.id.ll_minmax);
        dayWheel = (WheelView) contentView.findViewById(R.id.day);
        dayWheel.setVisibility(View.GONE);
        cancelButton = (Button) contentView.findViewById(R.id.cancle);
        confirmButton = (Button) contentView.findViewById(R.id.confirm);
    }

    private void setupDepartmentWheel() {
        // There is one entry per department in list order, so the confirmed month index is the
        // department's list index.
        String options[] = new String[departments.size()];
        int count = departments.size();
        for (int i = 0; i < count; i++) {
            if (pickerType == 1) {
                options[i] = departments.get(i).department;
            } else {
                options[i] = departments.get(i).dataName;
            }
        }
        StringWheelAdapter monthAdapter = new StringWheelAdapter(context,
                options, 1);
        monthWheel.setViewAdapter(monthAdapter);
        // Starts on index 1, the second entry.
        monthWheel.setCurrentItem(1);
    }

    private void setupDateWheels() {
        Calendar calendar = Calendar.getInstance();
        DatePickerScrollListener scrollListener = new DatePickerScrollListener(
                this);
        // Calendar.MONTH is zero-based, so it indexes the months array directly: index 0 shows
        // "1月".
        int curMonth = calendar.get(Calendar.MONTH);
        String months[] = new String[]{"1", "2", "3", "4", "5", "6", "7",
                "8", "9", "10", "11", "12"};
        StringWheelAdapter monthAdapter = new StringWheelAdapter(context,
                months, curMonth);
        monthAdapter.setSeparator("月");
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(curMonth);
        monthWheel.addValueChangedListener(scrollListener);

        int curYear = calendar.get(Calendar.YEAR);

        // Years run from curYear - minYearOffset to curYear + maxYearOffset, so index
        // minYearOffset is the current year. E.g. offsets 5 and 5 give 11 items, and index 5 is
        // this year.
        NumericPickerAdapter yearAdapter = new NumericPickerAdapter(context,
                curYear - minYearOffset, curYear + maxYearOffset,
                0);
        yearAdapter.setLabel("年");
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(minYearOffset);
        // Month and year changes both rebuild the day wheel through the shared scroll listener.
        yearWheel.addValueChangedListener(scrollListener);


        // The day wheel is built only once year and month are set, then moved to today's index
        // (the day minus one).
        updateDayWheel(yearWheel, monthWheel, dayWheel);
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void show2() {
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
            // Back and outside taps close the dialog without calling onPicked.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else
            dialog.show();
    }

    void setupPresetZeroFive(int minYearOffset, int maxYearOffset, int mode2) {
        Calendar calendar = Calendar.getInstance();
        int curMonth = 0;
        // Confirm maps index i to i * 5, so indices 0, 1 and 2 give 0, 5 and 10 as labelled.
        String months[] = new String[]{"0", "5", "10", "自定义"};
        StringWheelAdapter monthAdapter = new StringWheelAdapter(context,
                months, curMonth);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(curMonth);
    }

    /**
     * Rebuilds the day adapter for the year and month now shown, then keeps the chosen day within
     * the new month's length.
     */
    void updateDayWheel(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // The day is set to 1 before the month changes, so a day such as 31 cannot roll the date
        // into the following month when the target month is shorter.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Inverse of the year adapter's mapping: index minYearOffset gives the current year.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem() - minYearOffset);
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());

        // E.g. February in a leap year gives 29, and April gives 30.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        NumericPickerAdapter dayAdapter = new NumericPickerAdapter(context, 1, maxDays, Math.min(today, maxDays) - 1);
        dayAdapter.setLabel("日");
        dayWheel.setViewAdapter(dayAdapter);

        // Clamps the previous day index to the new month: index 30 (day 31) in a 30-day month
        // becomes day 30, i.e. index 29.
        int curDay = Math.min(maxDays, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(curDay - 1, true);
    }


    void setupPresetFiveTen(int minYearOffset, int maxYearOffset, int mode2) {
        Calendar calendar = Calendar.getInstance();
        int curMonth = 0;
        // Confirm maps index i to (i + 1) * 5, so indices 0, 1 and 2 give 5, 10 and 15.
        String months[] = new String[]{"5", "10", "15", "自定义"};
        StringWheelAdapter monthAdapter = new StringWheelAdapter(context,
                months, curMonth);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(curMonth);
    }

    void setupPresetHundreds(int minYearOffset, int maxYearOffset, int mode2) {
        Calendar calendar = Calendar.getInstance();
        int curMonth = 0;
        // Confirm maps index i to (i + 2) * 50, so indices 0, 1 and 2 give 100, 150 and 200.
        String months[] = new String[]{"100", "150", "200", "自定义"};
        StringWheelAdapter monthAdapter = new StringWheelAdapter(context,
                months, curMonth);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(curMonth);
    }

    void setupYearDayWheels(int minYear, int maxYear, int mode2) {

        Calendar c = Calendar.getInstance();
        // The year and day wheels act as the minimum and maximum wheels, both listing 1 to 9, with
        // the min/max label row shown; the month wheel is hidden.
        dayWheel.setVisibility(View.VISIBLE);
        monthWheel.setVisibility(View.GONE);
        yearWheel.setVisibility(View.VISIBLE);

        int curMonth = 0;
        int curDay = 0;
        minMaxLayout.setVisibility(View.VISIBLE);

        String minmonth[] = new String[]{"1", "2", "3", "4", "5", "6", "7",
                "8", "9",};
        StringWheelAdapter monthAdapter =
                new StringWheelAdapter(context, minmonth, curMonth);
        StringWheelAdapter dayAdapter =
                new StringWheelAdapter(context, minmonth, curDay);

        yearWheel.setViewAdapter(monthAdapter);
        yearWheel.setCurrentItem(curMonth);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(curDay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                // dialog is non-null here because the buttons are on screen only after show2 has
                // created it.
                dialog.dismiss();
                break;

            case R.id.confirm:
                // Every candidate result is computed from raw wheel indices up front; only the one
                // matching mode is passed on.
                String zeroFive = "" + (monthWheel.getCurrentItem() * 5);
                String fiveTen = "" + (monthWheel.getCurrentItem() + 1) * 5;
                String hundreds = "" + (monthWheel.getCurrentItem() + 2) * 50;

                String year = (yearWheel.getCurrentItem() + 1) + "";
                String day = "" + (dayWheel.getCurrentItem() + 1);
                String yearday = year + "-" + day;
                if (mode == 1) {
                    onPicked(zeroFive);
                }
                if (mode == 2) {
                    onPicked(fiveTen);
                }
                if (mode == 3) {
                    onPicked(hundreds);
                }
                if (mode == 4) {
                    // Indices become 1-based values. E.g. minimum index 4 and maximum index 1 give
                    // 5 > 2, so a toast is shown and break keeps the dialog open with no result.
                    // Otherwise the result looks like "2-7".
                    int min = yearWheel.getCurrentItem() + 1;
                    int max = dayWheel.getCurrentItem() + 1;
                    if (min > max) {
                        Toast.makeText(context, "最低月数不能超过最高月数", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        onPicked(yearday);
                        dialog.dismiss();
                    }
                }
                if (mode == 0) {
                    // Joins the raw year and month indices, e.g. year index 10 and month index 2
                    // give "10--2"; the day wheel is not included.
                    String date = yearWheel.getCurrentItem() + "--" + monthWheel.getCurrentItem();
                    onPicked(date);
                }
                if (mode == 6) {
                    // The result is the chosen department's list index as a string.
                    String date = "" + monthWheel.getCurrentItem();
                    onPicked(date);
                }
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

}
