/*
 * Shows a seven-day strip of a patient's bowel-movement records above a list of those records.
 * initData stores the patient id on the application object, and initViews starts ShitDataLoader
 * against the purge endpoint for that id, then binds the views and attaches the RecordAdapter.
 * parseRecords turns the JSON reply into ShitBeen items held in records. refreshWeek labels the
 * seven days ending today and marks each day whose matching record has purge set. refreshAdapter
 * hands records to the list adapter each time onStart runs.
 */
package com.elrivia.windflower_doctor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.adapter.RecordAdapter;
import com.elrivia.windflower_doctor.entity.ShitBeen;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.CreatedAtComparator;
import com.elrivia.windflower_doctor.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShitActivity extends BaseActivity implements
        View.OnClickListener, ApiConstants {

    private ImageView backButton;

    private TextView titleText;
    /**
     * dayIcon1 to dayIcon7 and dateText1 to dateText7 form seven day slots; refreshWeek fills slot
     * n from index n-1 of dateLabels and purgeFlags, so slot 7 is today.
     */
    private ImageView dayIcon7;
    private ImageView dayIcon1;
    private ImageView dayIcon2;
    private ImageView dayIcon3;
    private ImageView dayIcon4;
    private ImageView dayIcon5;
    private ImageView dayIcon6;

    private TextView dateText1;
    private TextView dateText2;
    private TextView dateText3;
    private TextView dateText4;
    private TextView dateText5;
    private TextView dateText6;
    private TextView dateText7;
    private ListView listView;

    CreatedAtComparator dataHelper = new CreatedAtComparator();
    /**
     * 当日时间集合
     */
    private ArrayList<String> dateLabels;
    /**
     * Records from the purge endpoint; refreshWeek compares their creation times with the week
     * labels, and refreshAdapter passes them to the list. While this is null, refreshWeek adds no
     * day flags.
     */
    List<ShitBeen> records;
    /**
     * 当日时间对应是否大便
     */
    private List<Integer> purgeFlags;
    RecordAdapter adapter;

    @Override
    protected void initExtra() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.shit_record;
    }

    /**
     * initViews builds the request URL from this shared value, so the id must be stored before
     * initViews runs.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // the patient whose records this screen shows
        SystemApplication.getInstance().userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initListeners() {

        backButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        /*获取大便记录*/
        new ShitDataLoader(this).execute("http://api.note.example/api/notes/v2/purge?userid="
                + SystemApplication.getInstance().userId);
        // The list keeps this one adapter instance; refreshAdapter later pushes records into it
        // rather than creating a new adapter.
        adapter = new RecordAdapter(this);

        // Created once here and cleared at the start of each refreshWeek, so flags from an earlier
        // refresh do not carry over.
        purgeFlags = new ArrayList<Integer>();
        titleText = (TextView) findViewById(R.id.textView);
        backButton = (ImageView) findViewById(R.id.back_btn);
        listView = (ListView) findViewById(R.id.listView);

        listView.setAdapter(adapter);
        dayIcon1 = (ImageView) findViewById(R.id.img1);
        dayIcon2 = (ImageView) findViewById(R.id.img2);
        dayIcon3 = (ImageView) findViewById(R.id.img3);
        dayIcon4 = (ImageView) findViewById(R.id.img4);
        dayIcon5 = (ImageView) findViewById(R.id.img5);
        dayIcon6 = (ImageView) findViewById(R.id.img6);
        dayIcon7 = (ImageView) findViewById(R.id.img7);

        dateText1 = (TextView) findViewById(R.id.date_text1);
        dateText2 = (TextView) findViewById(R.id.date_text2);
        dateText3 = (TextView) findViewById(R.id.date_text3);
        dateText4 = (TextView) findViewById(R.id.date_text4);
        dateText5 = (TextView) findViewById(R.id.date_text5);
        dateText6 = (TextView) findViewById(R.id.date_text6);
        dateText7 = (TextView) findViewById(R.id.date_text7);

        titleText.setText("通便记录");
        /** 去掉分割线 */
        listView.setDividerHeight(0);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 刷新页面
     */
    final void refreshWeek() {

        // Clearing first keeps purgeFlags in step with the fresh labels; buildDateLabels rebuilds
        // the dateLabels field from the current clock.
        purgeFlags.clear();
        buildDateLabels();
        String createdAt;
        if (records != null) {
            // For day i a default 0 is appended, so the list then holds i+1 entries and index i is
            // its last element. Each record whose creation day (MM-dd) equals label i pops that
            // entry and appends 1 or 0. remove(i) uses the int index overload, so the flag stays
            // at index i. When several records share a day, the last one in records decides: [day
            // X purge=true, day X purge=false] leaves 0 for day X.
            for (int i = 0; i < 7; i++) {
                purgeFlags.add(0);
                for (int j = 0; j < records.size(); j++) {
                    // createdAt must be a decimal string of epoch milliseconds, or Long.valueOf
                    // throws NumberFormatException. Only month and day are compared, so a record
                    // from the same date in another year also matches.
                    createdAt = formatMonthDay(Long.valueOf(
                            records.get(j).getCreatedAt())
                            .longValue());
                    if (createdAt.equals(dateLabels.get(i))) {
                        purgeFlags.remove(i);
                        if (records.get(j).isPurge()) {
                            purgeFlags.add(1);
                        } else {
                            purgeFlags.add(0);
                        }
                    }
                }
            }
        }

        // Index i drives slot i+1: the label goes to dateText(i+1), and dayIcon(i+1) is selected
        // only when the flag is 1. Any index above 6 falls to default and changes nothing.
        for (int i = 0; i < dateLabels.size(); i++) {
            switch (i) {
                case 0:
                    dateText1.setText(dateLabels.get(i));
                    if (purgeFlags.get(i) == 1) {
                        dayIcon1.setSelected(true);
                    } else {
                        dayIcon1.setSelected(false);
                    }
                    break;
                case 1:
                    dateText2.setText(dateLabels.get(i));
                    if (purgeFlags.get(i) == 1) {
                        dayIcon2.setSelected(true);
                    } else {
                        dayIcon2.setSelected(false);
                    }
                    break;
                case 2:
                    dateText3.setText(dateLabels.get(i));
                    if (purgeFlags.get(i) == 1) {
                        dayIcon3.setSelected(true);
                    } else {
                        dayIcon3.setSelected(false);
                    }
                    break;
                case 3:
                    dateText4.setText(dateLabels.get(i));
                    if (purgeFlags.get(i) == 1) {
                        dayIcon4.setSelected(true);
                    } else {
                        dayIcon4.setSelected(false);
                    }
                    break;
                case 4:
                    dateText5.setText(dateLabels.get(i));
                    if (purgeFlags.get(i) == 1) {
                        dayIcon5.setSelected(true);
                    } else {
                        dayIcon5.setSelected(false);
                    }
                    break;
                case 5:
                    dateText6.setText(dateLabels.get(i));
                    if (purgeFlags.get(i) == 1) {
                        dayIcon6.setSelected(true);
                    } else {
                        dayIcon6.setSelected(false);
                    }
                    break;
                case 6:
                    dateText7.setText(dateLabels.get(i));
                    if (purgeFlags.get(i) == 1) {
                        dayIcon7.setSelected(true);
                    } else {
                        dayIcon7.setSelected(false);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 刷新adapter
     */
    private void refreshAdapter() {
        // Records are handed over only when the adapter already reports items; with getCount() of
        // zero this call passes nothing.
        if (adapter.getCount() > 0) {
            adapter.setRecords(records);
        }

    }

    /**
     * 解析返回的json,获取大便记录
     */
    public List<ShitBeen> parseRecords(String datas) {
        // Expected reply shape:
        // {"success":true,"data":{"lists":[{"createdAt":"...","purge":true}]}}. When success is
        // false the list comes back empty. On a JSONException, such as a missing key or a wrong
        // type, the trace is printed and the items parsed before it are still returned.
        List<ShitBeen> lrds = new ArrayList<ShitBeen>();
        try {
            JSONObject jsonObject = new JSONObject(datas);
            if (jsonObject.getBoolean("success")) {
                JSONObject dataobj = jsonObject.getJSONObject("data");

                JSONArray ja = dataobj.getJSONArray("lists");
                for (int i = 0; i < ja.length(); i++) {

                    JSONObject curr = ja.getJSONObject(i);
                    ShitBeen lrdb = new ShitBeen();
                    lrdb.setCreatedAt(curr.getString("createdAt"));
                    lrdb.setPurge(curr.getBoolean("purge"));
                    lrds.add(lrdb);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lrds;
    }

    /**
     * 日期格式化
     */
    @SuppressLint("SimpleDateFormat")
    String formatMonthDay(long times) {
        // Uses the device's default time zone and a two-digit month and day, the same form
        // buildDateLabels produces, so refreshWeek can compare the strings with equals.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date date = new Date(times);
        return sdf.format(date);
    }

    /**
     * 根据当前时间生成一周的日期
     */
    @SuppressLint("SimpleDateFormat")
    private ArrayList<String> buildDateLabels() {

        // 86400000 is the number of milliseconds in 24 hours; each label steps back a whole
        // multiple of it from the current instant.
        Long pass = Long.parseLong("86400000");

        Date nowDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        Long mt = Long.valueOf(calendar.getTimeInMillis());
        dateLabels = new ArrayList<String>();
        // i runs from 6 down to 0, so index 0 is six days ago and index 6 is today. Each date is
        // formatted yyyy-MM-dd and only the text after the first hyphen is kept, which leaves
        // MM-dd.
        for (Long i = 6L; i >= 0; i--) {

            Date datemonth = new Date(mt.longValue() - (i.longValue() * pass));

            dateLabels.add(sdf.format(datemonth).substring(
                    sdf.format(datemonth).indexOf("-") + 1));
            Logger.log("=======mothlist========"
                    + sdf.format(datemonth).substring(
                    sdf.format(datemonth).indexOf("-") + 1));

        }
        // The list is also stored in the dateLabels field; refreshWeek reads the field and ignores
        // this return value.
        return dateLabels;
    }

    @Override
    protected void onStart() {
        Logger.log("=======onStart========");
        // refreshAdapter runs before the base onStart, so each return to the screen re-sends
        // records to a non-empty adapter.
        refreshAdapter();
        super.onStart();
    }

}
