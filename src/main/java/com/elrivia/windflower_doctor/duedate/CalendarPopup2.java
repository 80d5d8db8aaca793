/*
 * Builds a horizontal strip of month labels for a popup calendar, covering each month from 280
 * days before today through 280 days after, and highlights the current month. On each show,
 * beforeShow calls init. init gets the month numbers from getClassName, rebuilds one label per
 * month and records the current month's position in currentIndex. setupListeners then posts a
 * delayed scroll. The calendar view is set up once in findViews. The label, calendar and scroll
 * listeners each receive this popup, so the package-private fields are what they share with it.
 */
package com.elrivia.windflower_doctor.duedate;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.ScreenUtils;
import com.elrivia.windflower_doctor.view.calendar.CustomCalendarView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarPopup2 extends BasePopup {


    TextView yearText;
    LinearLayout monthContainer;
    HorizontalScrollView monthScroll;
    CustomCalendarView calendarView;
    StringCallback callback;
    /**
     * Position in the strip of the current month's label; init sets it before setupListeners runs.
     */
    int currentIndex = 0;
    int lastIndex = 0;
    private int monthCount = 0;
    /**
     * Mode given to the two-argument constructor; 1 when the one-argument constructor is used.
     */
    int pageMode = 1;

    public CalendarPopup2(FragmentActivity activity) {
        super(activity, -1, -1);
    }

    public CalendarPopup2(FragmentActivity activity, int mode) {
        super(activity, -1, -1);
        this.pageMode = mode;
    }

    @Override
    protected void onViewCreated(View contentView, PopupWindow popupWindow) {

    }

    public void setCallback(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void findViews() {
        monthScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        monthContainer = (LinearLayout) findViewById(R.id.viewGroup);
        yearText = (TextView) findViewById(R.id.year);

        calendarView = (CustomCalendarView) findViewById(R.id.calendar_view);
        Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
        // Weeks start on Monday, days of neighbouring months are hidden, and the view opens on the
        // current date in the default locale.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShowOverflowDate(false);
        calendarView.setCurrentCalendar(currentCalendar);
        calendarView.setCalendarListener(new DateSelectListener2(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_custorm_calendarlayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        init();
    }


    void init() {
        Calendar calendar = Calendar.getInstance();
        List<String> list = new ArrayList<>();
        try {
            list = getClassName();
            // On a ParseException the list stays empty, so no labels are added and monthCount
            // keeps its previous value.
            monthCount = list.size();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Clears the labels from an earlier show; without this, each show would append another
        // full set.
        monthContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            int height = (int) activity.getResources().getDimension(R.dimen.px90);
            int padding = (int) activity.getResources().getDimension(R.dimen.px10);
            int textSize = (int) activity.getResources().getDimension(R.dimen.px26);
            LinearLayout viewGroup = new LinearLayout(activity);
            // Each cell is a sixth of the screen width, so about six months fit across the scroll
            // view.
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 6, height);

            viewGroup.setGravity(Gravity.CENTER);
            viewGroup.setLayoutParams(layout);

            TextView textView = new TextView(activity);
            // The label is a square the size of the cell height minus padding on both sides. For
            // example, dimensions of 90 and 10 px give a 70 by 70 px label.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height - padding * 2, height - padding * 2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(Color.BLACK);
            textView.setPadding(5, 5, 5, 5);
            textView.setGravity(Gravity.CENTER);
            textView.setText(list.get(i) + "月");
            textView.setLayoutParams(layoutParams);
            viewGroup.addView(textView);
            monthContainer.addView(viewGroup);
            // The tag is the list position, not the month number, because month numbers repeat
            // within the span.
            textView.setTag(i);
            // Calendar.MONTH is zero-based, and the int addition happens before string
            // concatenation, so January gives "1", matching the "M" format. The current month's
            // number occurs only once, because the same month a year away lies outside ±280 days.
            if (list.get(i).equals(calendar.get(Calendar.MONTH) + 1 + "")) {
                currentIndex = i;
                Log.e("currentIndex", "" + currentIndex);
                textView.setBackgroundResource(R.drawable.corners_bg_blue);
                textView.setTextColor(Color.WHITE);
            }
            textView.setOnClickListener(new TagClickListener(this,textView) );
        }
        setupListeners();
    }


    public void setupListeners() {

        final int width = ScreenUtils.getScreenWidth(activity);
        Logger.log("==width==" + width + "==currentIndex==" + currentIndex);
        Logger.log("===scrollTo===" + currentIndex * ScreenUtils.getScreenWidth(activity) / 6 + ScreenUtils.getScreenWidth(activity) / 2);
        // new Handler() binds to the calling thread's Looper. The ScrollRunnable runs there 100 ms
        // later, not inside init.
        new Handler().postDelayed(new ScrollRunnable(this, width), 100);
    }


    // Months (as "M") from 280 days before today up to 280 days after today
    private static java.util.List<String> getClassName() throws ParseException {

        java.util.Date now = java.util.Calendar.getInstance().getTime();
        java.util.Date minDate = DateUtils.addDays(now, -280);
        java.util.Date maxDate = DateUtils.addDays(now, 280);
        java.util.List<String> result = new java.util.ArrayList<>();
        // Formatting to yyyy-MM and parsing back drops the day and time, leaving midnight on the
        // first of the month.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM");
        String dateStr = sdf.format(minDate);
        String dateStr2 = sdf.format(maxDate);
        Log.e("getMonthBetween", "==minDate==" + dateStr + "====" + dateStr2);
        java.util.Calendar min = java.util.Calendar.getInstance();
        java.util.Calendar max = java.util.Calendar.getInstance();
        min.setTime(sdf.parse(dateStr));
        min.set(min.get(java.util.Calendar.YEAR), min.get(java.util.Calendar.MONTH), 1);
        max.setTime(sdf.parse(dateStr2));
        // max is set to day 2 of its month. The loop stops once curr is no longer before max, and
        // curr reaches day 1 of that month, so max's month is still included.
        max.set(max.get(java.util.Calendar.YEAR), max.get(java.util.Calendar.MONTH), 2);

        java.util.Calendar curr = min;
        while (curr.before(max)) {
            // Only the unpadded month number, such as "3" or "12", is kept. The year is dropped,
            // so the 19 or 20 entries repeat some numbers.
            result.add(new java.text.SimpleDateFormat("M").format(curr.getTime()));
            curr.add(java.util.Calendar.MONTH, 1);
        }

        return result;
    }


}
