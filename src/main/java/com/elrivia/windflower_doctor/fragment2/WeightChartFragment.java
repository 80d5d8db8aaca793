/*
 * Shows a scrollable line chart of weight values, with one point per day from a start date up to
 * today. findViews fixes today's date in GMT+8, sets up the chart and starts WeightChartLoadTask.
 * Its result handler calls bindBottomTexts to fill dateLabels and then fillChart. fillChart makes
 * one value per label, so the labels must come first. Records are matched to labels by month and
 * day, and the chart reports x offsets through WeightChartScrollListener to scroll scrollView.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.RecordBeen;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LineView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class WeightChartFragment extends BaseFragment implements ApiConstants {
    private static WeightChartFragment   instance;
    private        ArrayList<String>     dateLabels;
    private        LineView              lineView;
    private        Time                  today;
    List<RecordBeen> weights;
    HorizontalScrollView scrollView;
    private AppPreferences preferences;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weight_chart, container, false);
        return view;
    }

    @Override
    protected void findViews(View view) {
        today = new Time("GMT+8");
        today.setToNow();

        dateLabels = new ArrayList<String>();

        lineView = (LineView)view.findViewById(R.id.line_view);
        lineView.setDrawDotLine(true);
        lineView.setShowPopup(3);
        scrollView = (HorizontalScrollView)view.findViewById(R.id.horizontalScrollView);

        // The request starts after lineView, scrollView and dateLabels are ready, since the result
        // handler uses all three; the user id is read here, when the view is built.
        new WeightChartLoadTask(this).execute(new String[]{"http://api.records.example/api/notes/v2/weights?userid="
                + SystemApplication.getInstance().userId});
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    public static WeightChartFragment newInstance(Bundle bundle){
        WeightChartFragment fragment=new WeightChartFragment();
        fragment.setArguments(bundle);
        instance=fragment;
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        instance=null;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        instance=null;
        super.onDestroyView();
    }

    /**
     * Builds one series with one entry per label, each starting at "0". Each match removes the
     * current day's entry at index i, which is always the last element then, and appends the new
     * value in its place. When two records share a month and day, the later one wins: 70 then 72
     * leaves 72. The year is not compared.
     */
    void fillChart(List<RecordBeen> beens){
        ArrayList<ArrayList<String>> dataList = new ArrayList<ArrayList<String>>();
        ArrayList<String> data = new ArrayList<String>();
        for (int i = 0,l = dateLabels.size();i<l;i++){
            // Default value, replaced when a record falls on this date
            data.add("0");

            String s = dateLabels.get(i);
            if (beens != null && beens.size() > 0){
                for (int j =0,ll = beens.size();j<ll;j++){
                    if (formatMonthDay(Long.valueOf(beens.get(j).getCreatedAt())).equals(s)){
                        data.remove(i);
                        // A literal "null" weight is rewritten to "0" on the record itself,
                        // changing the caller's list; blank weights also plot as 0.
                        if ("null".equals(beens.get(j).getWeight())) {
                            beens.get(j).setWeight("0");
                        }
                        data.add(StringUtils.isBlank(beens.get(j).getWeight()) ? "0" : beens.get(j).getWeight());
                    }
                }
            }
        }
        dataList.add(data);

        // Set data
        lineView.setDataList(dataList);
        lineView.setGetPositionDelegate(new WeightChartScrollListener(this));
    }

    /**
     * Get Bottom data and update the bottom
     */
    final void bindBottomTexts(){
        // fillChart depends on the list filled here, so this call comes first.
        lineView.setBottomTextList(buildDateLabels());
    }

    /**
     * Same "MM-dd" shape as the labels; a day-5 time in month 3 gives "03-05".
     */
    String formatMonthDay(long time){
        SimpleDateFormat format=new SimpleDateFormat("MM-dd");
        return format.format(new Date(time));
    }

    /**
     * Builds a yyyy-M-d string from the GMT+8 Time fields (Time counts months from 0, hence + 1),
     * which the yyyy-MM-dd parser accepts. It then hands the millis to DateUtils.getStartDate and
     * formats that result back to yyyy-MM-dd.
     */
    String todayString(){
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        String dateString = today.year + "-" + (today.month + 1) + "-" + today.monthDay;
        Date d = null;
        try {
            d = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateUtils dateUtils = new DateUtils(getActivity());
        String dateStrDova = format.format(dateUtils.getStartDate(d.getTime()));
        return dateStrDova;


    }

    /**
     * Appends "MM-dd" labels from the start date to today onto dateLabels and returns that same
     * list, without clearing it. month counts calendar months from start to now. Example: start on
     * day 20 of a 30-day month, today day 5 two months on: the first loop adds 11 labels, the
     * middle loop adds one full month, and the last loop adds days 1 to 5.
     */
    public ArrayList<String> buildDateLabels() {

        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2=new SimpleDateFormat("MM");
        Date date;
        try {
            String todayString = todayString();
            date = format.parse(todayString);
            Date dateNow = new Date();
            int year = dateNow.getYear()-date.getYear();
            int Month = dateNow.getMonth()-date.getMonth();
            int month = year*12+Month;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int date2 = calendar.get(Calendar.DATE);
            int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int date3 =1;
            if(date2>0){
                // The bound is re-evaluated on each pass. With month 0, start day 3 and today day
                // 10, this loop alone yields the 8 labels 03 to 10.
                for(int i = date2;i<=(month==0 ? dateNow.getDate() : actualMaximum);i++){
                    if(i<10){
                        dateLabels.add(format2.format(calendar.getTime())+"-"+"0"+i);
                    }else{
                        dateLabels.add(format2.format(calendar.getTime())+"-"+i);
                    }
                }
            }
            // Covers the full months strictly between the start month and the current one; none
            // when month is 0 or 1.
            for(int i = 1;i<month;i++){
                Calendar calendars = Calendar.getInstance();
                calendars.setTime(date);
                calendars.add(Calendar.MONTH, i);
                actualMaximum = calendars.getActualMaximum(Calendar.DATE);
                for(int j = 1;j<=actualMaximum;j++){
                    if(j<10){
                        dateLabels.add(format2.format(calendars.getTime())+"-"+"0"+j);
                    }else {
                        dateLabels.add(format2.format(calendars.getTime()) + "-" + j);
                    }
                }
            }

            Calendar calendarss = Calendar.getInstance();
            calendarss.setTime(dateNow);
            int date4 = calendarss.get(Calendar.DATE);
            // Skipped when month is 0, because the first loop already reached today.
            if(date4>0 && month>0){
                for(int i = date3;i<=date4;i++){
                    if(i<10){
                        dateLabels.add(format2.format(calendarss.getTime())+"-"+"0"+i);
                    }else{
                        dateLabels.add(format2.format(calendarss.getTime())+"-"+i);
                    }
                }
            }

        } catch (ParseException e) {
            // On a parse failure, the labels added so far are still returned.
            e.printStackTrace();
        }
        return dateLabels;

    }
}
