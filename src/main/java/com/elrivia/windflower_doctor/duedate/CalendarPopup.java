/*
 * Date picker popup around a MaterialCalendarView. When a date is picked, the widget's selected
 * date is formatted as yyyy-MM-dd, passed to the DateSelectListener, and the popup closes. Each
 * show resets the calendar to today. It then narrows the selectable range from limitMode and the
 * optional dateRange list, whose entries 0 and 1 are date strings parsed by
 * DateUtils.parseDateWithOffset and whose entry 2 is compared with fixed code strings. findViews
 * registers this class as the widget's date and month listener before beforeShow runs.
 */
package com.elrivia.windflower_doctor.duedate;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择.
 */
public class CalendarPopup extends BasePopup implements OnDateSelectedListener, OnMonthChangedListener {

    private static final DateFormat dateFormat = SimpleDateFormat.getDateInstance();
    /**
     * Set in findViews; beforeShow and init rely on it being found first.
     */
    MaterialCalendarView calendarView;
    /**
     * The listener.
     */
    private DateSelectListener listener;

    /**
     * The calendar layout.
     */
    private RelativeLayout calendarLayout;

    /**
     * The limit mode.
     */
    private int limitMode;

    //日期列表
    private List<String> dateRange;

    /**
     * dateRange stays null, so no range is parsed, and a tag above zero still caps the maximum at
     * today.
     */
    public CalendarPopup(FragmentActivity activity, int tag) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.limitMode = tag;
    }

    public CalendarPopup(FragmentActivity activity, int tag, List<String> dateRange) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.limitMode = tag;
        this.dateRange = dateRange;
    }

    /**
     * limitMode stays 0, which takes the non -1 branch in beforeShow but is not above zero, so no
     * final cap is added.
     */
    public CalendarPopup(FragmentActivity activity, List<String> dateRange) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dateRange = dateRange;
    }


    @Override
    protected void onViewCreated(View rootView, PopupWindow popupWindow) {
    }

    /**
     * Returns the widget's current selection, or null when nothing is selected.
     */
    private Date init() {
        CalendarDay calDay = calendarView.getSelectedDate();
        return calDay == null ? null : calDay.getDate();
    }

    @Override
    public void onDateSelected(@android.support.annotation.NonNull MaterialCalendarView widget,
            @android.support.annotation.NonNull CalendarDay date, boolean selected) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Produces a four-digit year, a two-digit month and a two-digit day, joined by hyphens.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Reads the widget's selection rather than the date argument; when nothing is selected the
        // listener is skipped but the popup still closes.
        if (init() != null) {
            listener.onDateChosen(sdf.format(init()));
        }
        dismiss();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindListeners() {
        calendarLayout.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarLayout = (RelativeLayout) findViewById(R.id.calender_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calender_pop;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        // One Calendar serves as scratch for every bound below, so its last value decides the
        // final cap.
        Calendar calendar = Calendar.getInstance();
        calendarView.setCurrentDate(calendar);
        // 根据模式和日期列表限定可选日期范围
        if (limitMode != -1) {
            // A non-null dateRange needs at least three entries, because entries 0 and 2 are read
            // here. With entry 0 set and entry 2 not one of the excluded code, the range runs from
            // that date to 280 days after it.
            if (dateRange != null && !StringUtils.isBlank(dateRange.get(0)) && !StringUtils.isBlank(dateRange.get(2))
                    && !"2131559130".equals(dateRange.get(2))) {
                calendar.setTime(DateUtils.parseDateWithOffset(dateRange.get(0), 0));
                calendarView.state().edit().setMinimumDate(calendar.getTime()).commit();
                calendar.setTime(DateUtils.parseDateWithOffset(dateRange.get(0), 280));
                calendarView.state().edit().setMaximumDate(calendar.getTime()).commit();
            } else if (dateRange != null && !StringUtils.isBlank(dateRange.get(1))) {
                // Only a lower bound is set, 280 days before entry 1; the maximum stays open.
                calendar.setTime(DateUtils.parseDateWithOffset(dateRange.get(1), -280));
                calendarView.state().edit().setMinimumDate(calendar.getTime()).commit();
            }
        } else if (dateRange != null && !StringUtils.isBlank(dateRange.get(0)) && !StringUtils.isBlank(dateRange.get(2))
                && "2131559109".equals(dateRange.get(2))) {
            // Range runs from today to 119 days after entry 0.
            calendarView.state().edit().setMinimumDate(calendar.getTime()).commit();
            calendar.setTime(DateUtils.parseDateWithOffset(dateRange.get(0), 119));
            calendarView.state().edit().setMaximumDate(calendar.getTime()).commit();
        } else if (dateRange != null && !StringUtils.isBlank(dateRange.get(1))) {
            // Range runs from 119 days before entry 1 up to today.
            calendarView.state().edit().setMaximumDate(calendar.getTime()).commit();
            calendar.setTime(DateUtils.parseDateWithOffset(dateRange.get(1), -119));
            calendarView.state().edit().setMinimumDate(calendar.getTime()).commit();
        } else if (dateRange != null && "2131559109".equals(dateRange.get(2))) {
            // With no usable dates but this code in entry 2, the range is today through 119 days
            // ahead.
            calendarView.state().edit().setMinimumDate(calendar.getTime()).commit();
            calendar.setTime(DateUtils.addDays(calendar.getTime(), 119));
            calendarView.state().edit().setMaximumDate(calendar.getTime()).commit();
        } else if (dateRange != null && "2131559102".equals(dateRange.get(2))) {
            // With the other code, the range is the 119 days before today through today.
            calendarView.state().edit().setMaximumDate(calendar.getTime()).commit();
            calendar.setTime(DateUtils.addDays(calendar.getTime(), -119));
            calendarView.state().edit().setMinimumDate(calendar.getTime()).commit();
        }
        // Caps at whatever the calendar last held: today when no branch parsed a date, or the last
        // date set, such as entry 0 plus 280 days in the first branch.
        if (limitMode > 0) {
            calendarView.state().edit().setMaximumDate(calendar.getTime()).commit();
        }
    }

}
