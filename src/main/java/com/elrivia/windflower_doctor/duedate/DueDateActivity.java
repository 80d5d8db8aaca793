/*
 * Turns ultrasound measurements into pregnancy timing figures, shown in a popup with up to three
 * sections: a head-arm length, a diameter and femur pair, and three gestational-sac dimensions.
 * beforeShow reads the scan time, then fills and shows each section whose key is present in the
 * measurements map. Each section first derives the gestational days at the scan, using the (size +
 * 65) / 10 formula, a duedate table lookup of week by BPD or FL, or the mean sac size plus 25. The
 * due date is the scan time plus 280 minus those days. Today's age adds DateUtils.daysSince of the
 * scan time, and days left is 280 minus today's age. Each ring shows that age out of 280.
 */
package com.elrivia.windflower_doctor.duedate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.DueDate;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.view.widget.RateTextCircularProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DueDateActivity extends BasePopup {


    private TextView hintText;
    private RelativeLayout headArmLayout;
    private TextView measurementText;
    private TextView ultrasoundTimeText;
    private TextView headArmDaysText;
    private TextView headArmDueDaysText;
    private TextView headArmDueDateText;
    private TextView headArmAgeText;
    private TextView headArmFromDueText;
    private TextView measurementTitle;
    private String ultrasoundTime;
    private RelativeLayout diameterLayout;
    private TextView diameterUltrasoundTimeText;
    private LinearLayout container;
    private TextView diameter1DaysText;
    private TextView diameter1DueDaysText;
    private TextView diameter1ValueText;
    private TextView diameter2DaysText;
    private TextView diameter2DueDaysText;
    private TextView diameter2ValueText;
    private TextView diameterMeasurementTitle;
    private TextView femurMeasurementTitle;
    private TextView diameterDueDateText;
    private TextView femurDueDateText;
    private TextView diameter1AgeText;
    private TextView femurAgeText;
    private TextView diameter1FromDueText;
    private TextView femurFromDueText;
    private RateTextCircularProgressBar diameter1ProgressBar;
    private RateTextCircularProgressBar diameter2ProgressBar;
    private RelativeLayout sacLayout;
    private TextView sacUltrasoundTimeText;
    private TextView sacDaysText;
    private TextView sacDueDaysText;
    private TextView sacDueDateText;
    private TextView sacAgeText;
    private TextView sacFromDueText;
    private TextView sacLengthText;
    private TextView sacWidthText;
    private TextView sacHeightText;
    private TextView sacMeasurementTitle;
    private RateTextCircularProgressBar sacProgressBar;
    private RateTextCircularProgressBar headArmProgressBar;
    private ImageButton cancelButton;

    /**
     * Keyed by section name. "B_ultrasonic_time" must hold the scan time at index 0.
     * "Head_arm_length" needs one integer string, "Double_top_diameter" two (diameter, then femur)
     * and "Gestational_sac" three. Values go through Integer.parseInt, so a decimal such as "25.5"
     * throws NumberFormatException.
     */
    private Map<String, List<String>> measurements;

    public DueDateActivity(FragmentActivity activity, Map<String, List<String>> measurements) {

        super(activity, -1, -1);
        this.measurements = measurements;
    }

    @Override
    protected void onViewCreated(View contentView, PopupWindow popupWindow) {

    }

    @Override
    protected void bindListeners() {

        // cancelButton is assigned in findViews, so this must run after it.
        cancelButton.setOnClickListener(new CancelClickListener(this));

    }


    @Override
    protected void findViews() {
        headArmLayout = (RelativeLayout) findViewById(R.id.Head_arm_length);
        diameterLayout = (RelativeLayout) findViewById(R.id.Double_top_diameter);
        sacLayout = (RelativeLayout) findViewById(R.id.Gestational_sac);
        DisplayMetrics dm = new DisplayMetrics();
        cancelButton = (ImageButton) findViewById(R.id.ib_cancle1);
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        hintText = (TextView) findViewById(R.id.textView);
        hintText.setText(activity.getResources().getString(R.string.Check_the_duedate_calculating));
        ultrasoundTimeText = (TextView) findViewById(R.id.B_ultrasonic_time);
        diameterUltrasoundTimeText = (TextView) findViewById(R.id.Double_top_diameter_B_ultrasonic_time);
        sacUltrasoundTimeText = (TextView) findViewById(R.id.Gestational_sac_B_ultrasonic_time);
        measurementText = (TextView) findViewById(R.id.calculating_things);
        diameter1DaysText = (TextView) findViewById(R.id.shuanggu_day);
        diameter1DueDaysText = (TextView) findViewById(R.id.shuangding_day);
        diameter2DaysText = (TextView) findViewById(R.id.gugu_day);
        diameter2DueDaysText = (TextView) findViewById(R.id.gugu_today);
        headArmDaysText = (TextView) findViewById(R.id.tougu_day);
        headArmDueDaysText = (TextView) findViewById(R.id.tougu_today);
        sacDaysText = (TextView) findViewById(R.id.renshen_day);
        sacDueDaysText = (TextView) findViewById(R.id.renshen_today);
        measurementTitle = (TextView) findViewById(R.id.calculating_title);
        diameterMeasurementTitle = (TextView) findViewById(R.id.Double_top_diameter_calculating_title);
        femurMeasurementTitle = (TextView) findViewById(R.id.The_femur_length_calculating_title);
        sacMeasurementTitle = (TextView) findViewById(R.id.Gestational_sac_calculating_title);

        headArmDueDateText = (TextView) findViewById(R.id.Due_date);
        diameterDueDateText = (TextView) findViewById(R.id.Double_top_diameter_Due_date);
        femurDueDateText = (TextView) findViewById(R.id.The_femur_length_Due_date);

        sacDueDateText = (TextView) findViewById(R.id.Gestational_sac_Due_date);


        headArmAgeText = (TextView) findViewById(R.id.Gestational_age_today);
        diameter1AgeText = (TextView) findViewById(R.id.Double_top_diameter_Gestational_age_today);
        femurAgeText = (TextView) findViewById(R.id.The_femur_length_today);

        sacAgeText = (TextView) findViewById(R.id.Gestational_sac_today);

        headArmFromDueText = (TextView) findViewById(R.id.Head_arm_length_From_the_due_date);
        diameter1FromDueText = (TextView) findViewById(R.id.Double_top_diameter_From_the_due_date);
        femurFromDueText = (TextView) findViewById(R.id.The_femur_length_From_the_due_date);

        sacFromDueText = (TextView) findViewById(R.id.Gestational_sac_From_the_due_date);


        sacLengthText = (TextView) findViewById(R.id.tv_changjing);
        sacWidthText = (TextView) findViewById(R.id.tv_kuanjiang);
        sacHeightText = (TextView) findViewById(R.id.tv_houjing);

        sacProgressBar = (RateTextCircularProgressBar) findViewById(R.id.rate_progress_bar);
        sacProgressBar.getCircularProgressBar().setCircleWidth(8);
        headArmProgressBar = (RateTextCircularProgressBar) findViewById(R.id.rate_progress_bar2);
        diameter1ProgressBar = (RateTextCircularProgressBar) findViewById(R.id.rate_progress_bar4);
        headArmProgressBar.getCircularProgressBar().setCircleWidth(8);
        diameter1ProgressBar.getCircularProgressBar().setCircleWidth(8);
        diameter2ProgressBar = (RateTextCircularProgressBar) findViewById(R.id.rate_progress_bar5);
        diameter2ProgressBar.getCircularProgressBar().setCircleWidth(8);

        diameter1ValueText = (TextView) findViewById(R.id.tv_shuangdingjing);
        diameter2ValueText = (TextView) findViewById(R.id.tv_guguchang);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yuchanqi_item;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        // Throws NullPointerException if the map has no "B_ultrasonic_time" entry. Every section
        // computes its dates from this value, so it is read first.
        ultrasoundTime = measurements.get("B_ultrasonic_time").get(0);

        // A key mapped to null counts as absent, and that section keeps the visibility it has in
        // the layout.
        if (measurements.get("Head_arm_length") != null) {
            headArmLayout.setVisibility(View.VISIBLE);
            init();
        }

        // The diameter section can dismiss the popup partway through; the sac section below still
        // runs afterwards.
        if (measurements.get("Double_top_diameter") != null) {
            diameterLayout.setVisibility(View.VISIBLE);
            setupListeners();
        }

        if (measurements.get("Gestational_sac") != null) {
            sacLayout.setVisibility(View.VISIBLE);
            getClassName();
        }


    }

    /**
     * Head-arm section: every figure comes from the same size through the (size + 65) / 10 week
     * formula. For example, size 30 gives 66 days at the scan (9周3天) and a due date 214 days after
     * the scan.
     */
    void init() {
        ultrasoundTimeText.setText(ultrasoundTime);
        measurementText.setText(measurements.get("Head_arm_length").get(0) + "mm");
        measurementTitle.setText(weekDaysFromSize(Integer.parseInt(measurements.get("Head_arm_length").get(0))));
        headArmDaysText.setText("（" + daysFromSize(Integer.parseInt(measurements.get("Head_arm_length").get(0))) + "天）");

        headArmDueDateText.setText(dueDateFromSize(Integer.parseInt(measurements.get("Head_arm_length").get(0))));
        headArmAgeText.setText(String.format(activity.getResources().getString(R.string.Gestational_age_today), gestationalAgeFromSize(Integer.parseInt(measurements.get("Head_arm_length").get(0)))));


        headArmDueDaysText.setText("（" + gestationalDaysFromSize(Integer.parseInt(measurements.get("Head_arm_length").get(0))) + "天）");

        headArmFromDueText.setText(String.format(activity.getResources().getString(R.string.From_the_due_date), daysUntilDueFromSize(Integer.parseInt(measurements.get("Head_arm_length").get(0)))));
        // Progress is 280 minus the days left, which is today's age in days.
        headArmProgressBar.setProgress(280 - daysUntilDueFromSizeInt(Integer.parseInt(measurements.get("Head_arm_length").get(0))));
        headArmProgressBar.setMax(280);
    }

    void setupListeners() {
        diameterUltrasoundTimeText.setText(ultrasoundTime);
        diameter1ValueText.setText(measurements.get("Double_top_diameter").get(0) + "mm");
        diameter2ValueText.setText(measurements.get("Double_top_diameter").get(1) + "mm");
        // weekOfLastRecord returns null after showing an error toast and dismissing the popup. The
        // section then shows only the raw millimetre values set above.
        if (weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(0)), 1) == null
                || weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(1)), 0) == null) {
            return;
        }
        // Each weekOfLastRecord call below runs its own database query. Index 0 is matched against
        // the BPD column (who 1), and index 1 against FL (who 0).
        diameterMeasurementTitle.setText(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(0)), 1) + "周");
        // Days at the scan are whole weeks times 7, with no day part; week 20 shows 140 days.
        diameter1DaysText.setText("（" + Integer.parseInt(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(0)), 1)) * 7 + "天）");
        femurMeasurementTitle.setText(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(1)), 0) + "周");
        diameter2DaysText.setText("（" + Integer.parseInt(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(1)), 0)) * 7 + "天）");

        diameterDueDateText.setText(dueDateFromDays(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(0)), 1)));
        femurDueDateText.setText(dueDateFromDays(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(1)), 0)));

        diameter1AgeText.setText(String.format(activity.getResources().getString(R.string.Gestational_age_today), gestationalAgeFromDays(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(0)), 1))));
        diameter1DueDaysText.setText("（" + gestationalDaysFromValue(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(0)), 1)) + "天）");
        femurAgeText.setText(String.format(activity.getResources().getString(R.string.Gestational_age_today), gestationalAgeFromDays(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(1)), 0))));
        diameter2DueDaysText.setText("(" + gestationalDaysFromValue(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(1)), 0)) + "天）");

        diameter1FromDueText.setText(String.format(activity.getResources().getString(R.string.From_the_due_date), daysUntilDueFromDays(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(0)), 1))));
        diameter1ProgressBar.setMax(280);
        // With week 20 and daysSince 10, remainingDaysFromDays gives 280 - 150 = 130, and the ring
        // shows 150.
        diameter1ProgressBar.setProgress(280 - remainingDaysFromDays(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(0)), 1)));

        femurFromDueText.setText(String.format(activity.getResources().getString(R.string.From_the_due_date), daysUntilDueFromDays(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(1)), 0))));
        diameter2ProgressBar.setMax(280);
        diameter2ProgressBar.setProgress(280 - remainingDaysFromDays(weekOfLastRecord(Integer.parseInt(measurements.get("Double_top_diameter").get(1)), 0)));

    }

    /**
     * Gestational-sac section: days at the scan are 25 plus the integer mean of the three
     * dimensions. For example, 20, 22 and 24 mm give 25 + 22 = 47 days, shown as 6周5天, with a due
     * date 233 days after the scan.
     */
    void getClassName() {
        sacUltrasoundTimeText.setText(ultrasoundTime);
        sacLengthText.setText(measurements.get("Gestational_sac").get(0) + "mm");
        sacWidthText.setText(measurements.get("Gestational_sac").get(1) + "mm");
        sacHeightText.setText(measurements.get("Gestational_sac").get(2) + "mm");

        sacMeasurementTitle.setText(weeksAndDaysFromMeasurements(measurements.get("Gestational_sac")));
        sacDaysText.setText("(" + gestationalDaysFromMeasurements(measurements.get("Gestational_sac")) + "天）");

        sacDueDateText.setText(dueDateFromMeasurements(measurements.get("Gestational_sac")));
        sacAgeText.setText(String.format(activity.getResources().getString(R.string.Gestational_age_today), gestationalAgeFromMeasurements(measurements.get("Gestational_sac"))));
        sacDueDaysText.setText("（" + gestationalDaysWithOffset(measurements.get("Gestational_sac")) + "天）");
        sacFromDueText.setText(String.format(activity.getResources().getString(R.string.From_the_due_date), daysUntilDueText(measurements.get("Gestational_sac"))));

        sacProgressBar.setMax(280);
        sacProgressBar.setProgress(280 - daysUntilDueFromMeasurements(measurements.get("Gestational_sac")));
    }

    private String weeksAndDaysFromMeasurements(List<String> list) {
       String s;
        // The sum is divided by 3 with integer division before 25 is added, so fractions of a day
        // are dropped (a sum of 65 gives 21). A total under 14 yields an empty string, which only
        // negative sizes can reach.
        int i = 25 + ((Integer.parseInt(list.get(0)) + Integer.parseInt(list.get(1))) + Integer.parseInt(list.get(2))) / 3;
        if (i / 7 > 1) {
            s = i / 7 + "周" + (i % 7 > 0 ? (i % 7 + "天") : "");
        } else {
            s = "";
        }
        return s;
    }

    private int gestationalDaysFromMeasurements(List<String> list) {
        return 25 + ((Integer.parseInt(list.get(0)) + Integer.parseInt(list.get(1))) + Integer.parseInt(list.get(2))) / 3;
    }

    private String dueDateFromMeasurements(List<String> list) {
        int i = 25 + ((Integer.parseInt(list.get(0)) + Integer.parseInt(list.get(1))) + Integer.parseInt(list.get(2))) / 3;
        // The due date is the scan time plus the days still to go at the scan; this addDays takes
        // and returns the date as a string.
        return DateUtils.addDays(ultrasoundTime, 280 - i);
    }

    private String gestationalAgeFromMeasurements(List<String> list) {
        String s;
        int i = 25 + ((Integer.parseInt(list.get(0)) + Integer.parseInt(list.get(1))) + Integer.parseInt(list.get(2))) / 3 + DateUtils.daysSince(ultrasoundTime);
        // Totals of 14 days or more are shown as weeks and days: 50 gives 7周1天 and 49 gives 7周.
        // Totals below 14, including 7 to 13, are shown as plain days.
        if (i / 7 > 1) {
            s = i / 7 + "周" + (i % 7 > 0 ? (i % 7 + "天") : "");
        } else {
            s = i + "天";
        }
        return s;
    }

    private int gestationalDaysWithOffset(List<String> list) {
        int s, b, i;
        s = Integer.parseInt(list.get(0));
        b = Integer.parseInt(list.get(1));
        i = Integer.parseInt(list.get(2));
        // The same today-age as gestationalAgeFromMeasurements, returned as a number.
        return 25 + (s + b + i) / 3 + DateUtils.daysSince(ultrasoundTime);
    }

    private String daysUntilDueText(List<String> list) {
        int s, b, i;
        s = Integer.parseInt(list.get(0));
        b = Integer.parseInt(list.get(1));
        i = Integer.parseInt(list.get(2));
        // Days left to 280, as text; negative once today's age passes 280.
        return 280 - (25 + (s + b + i) / 3 + DateUtils.daysSince(ultrasoundTime)) + "";
    }

    private int daysUntilDueFromMeasurements(List<String> list) {
        int s, b, i;
        s = Integer.parseInt(list.get(0));
        b = Integer.parseInt(list.get(1));
        i = Integer.parseInt(list.get(2));
        // The same as daysUntilDueText, but as an int for the ring's progress.
        return 280 - (25 + (s + b + i) / 3 + DateUtils.daysSince(ultrasoundTime));
    }

    int remainingDaysFromDays(String day){
        // Days left from a table week: week 20 with daysSince 10 gives 280 - (140 + 10) = 130.
        return 280 - (Integer.parseInt(day) * 7 + DateUtils.daysSince(ultrasoundTime));
    }

    // Week of the last duedate row whose BPD (who == 1) or FL is at most the given size
    String weekOfLastRecord(int size, int who) {
        // null here means queryDueDates found no database file and has already shown a toast and
        // dismissed. An empty list means no row is at or below size. Both cases end up in the else
        // branch.
        List<DueDate> dueDates = queryDueDates(size, who);
        if (dueDates != null && dueDates.size() > 0) {
            // Takes the last row in the order SQLite returns them, because the query has no ORDER
            // BY.
            return "" + dueDates.get(dueDates.size() - 1).week;
        } else {
            Toast.makeText(activity, "数据出错", Toast.LENGTH_LONG).show();
            dismiss();
            return null;
        }
    }

    int gestationalDaysFromSize(int size) {
        int s = DateUtils.daysSince(ultrasoundTime);
        int i = (size + 65) / 10;
        // Whole weeks times 7, plus the truncated fractional week in days, plus
        // DateUtils.daysSince. Size 30 with 10 days since the scan gives 66 + 10 = 76.
        int gestationDay = s + (int) (((size + 65.0F) / 10.0F - i) * 7.0F) + i * 7;
        return gestationDay;
    }

    String daysFromSize(int size) {
        // Integer division gives whole weeks, and the float remainder turns tenths of a week into
        // truncated days. Size 25 gives 9.0 weeks, so 63. Size 31 gives 9.6 weeks, so 0.6 × 7 =
        // 4.2 becomes 4, giving 67.
        int i = (size + 65) / 10;
        return (i * 7 + (int) (((size + 65.0F) / 10.0F - i) * 7.0F)) + "";
    }

    String weekDaysFromSize(int size) {
        int i = (size + 65) / 10;
        float f = ((size + 65.0F) / 10.0F - i) * 7.0F;
        // Shows weeks whenever at least one whole week exists and omits a zero day part (30 gives
        // 9周3天, 25 gives 9周). A zero week count leaves only the days, or an empty string when both
        // are zero.
        return i > 0 ? (i + "周" + (f > 0.0F ? (int) f + "天" : "")) : (
                f > 0.0F ? ((int) f + "天") : "");
    }

    String gestationalAgeFromSize(int size) {
        int s = DateUtils.daysSince(ultrasoundTime);
        int i = (size + 65) / 10;
        // Same as gestationalDaysFromSize, then formatted with the 14-day threshold used by the
        // other age texts.
        int gestationDay = s + (int) (((size + 65.0F) / 10.0F - i) * 7.0F) + i * 7;
        String s1;
        if (gestationDay / 7 > 1) {
            s1 = gestationDay / 7 + "周" + (gestationDay % 7 > 0 ? (gestationDay % 7 + "天") : "");
        } else {
            s1 = gestationDay + "天";
        }
        return s1;
    }


    String daysUntilDueFromSize(int size) {
        int s = DateUtils.daysSince(ultrasoundTime);
        int i = (size + 65) / 10;
        // Text form of 280 minus today's age; daysUntilDueFromSizeInt below returns the same value
        // as an int.
        int gestationDay = s + (int) (((size + 65.0F) / 10.0F - i) * 7.0F) + i * 7;
        return 280 - gestationDay + "";
    }

    int daysUntilDueFromSizeInt(int size) {
        int s = DateUtils.daysSince(ultrasoundTime);
        int i = (size + 65) / 10;
        int gestationDay = s + (int) (((size + 65.0F) / 10.0F - i) * 7.0F) + i * 7;
        return 280 - gestationDay;
    }

    String dueDateFromSize(int size) {
        int i = (size + 65) / 10;
        // Unlike the age methods, this uses no daysSince. Size 30 gives 280 - 63 - 3 = 214 days
        // after the scan.
        return DateUtils.addDays(ultrasoundTime, 280 - i * 7 - (int) (((size + 65.0F) / 10.0F - i) * 7.0F));
    }

    int gestationalDaysFromValue(String week) {
        int s;
        s = DateUtils.daysSince(ultrasoundTime);
        // Today's age in days from a table week: week × 7 plus DateUtils.daysSince of the scan
        // time.
        return s + Integer.parseInt(week) * 7;
    }

    String gestationalAgeFromDays(String week) {
        int s = DateUtils.daysSince(ultrasoundTime);
        int gestationDay = s + Integer.parseInt(week) * 7;
        String s1;
        if (gestationDay / 7 > 1) {
            s1 = gestationDay / 7 + "周" + (gestationDay % 7 > 0 ? (gestationDay % 7 + "天") : "");
        } else {
            s1 = gestationDay + "天";
        }
        return s1;
    }

    String daysUntilDueFromDays(String week) {
        int s = DateUtils.daysSince(ultrasoundTime);
        int gestationDay = s + Integer.parseInt(week) * 7;
        return 280 - gestationDay + "";
    }

    String dueDateFromDays(String week) {
        int i = Integer.parseInt(week) * 7;
        // Due date from whole weeks only: week 20 gives the scan time plus 140 days.
        return DateUtils.addDays(ultrasoundTime, 280 - i);
    }

    /**
     * Reads rows of the duedate table from the database file at SystemApplication.databasePath. It
     * filters on BPD when who is 1, and on FL for any other value.
     */
    List<DueDate> queryDueDates(int size, int who) {
        SQLiteDatabase db;
        StringBuffer sb;
        List<DueDate> list = new ArrayList<>();
        String path = SystemApplication.databasePath;
        File f = new File(path);
        // When the file is missing, it calls copyDatabaseFromAssets, dismisses the popup and
        // returns null. weekOfLastRecord then also takes the error path.
        if (!f.exists()) {
            Toast.makeText(activity, "正在加载数据库", Toast.LENGTH_LONG).show();
            SystemApplication.getInstance().copyDatabaseFromAssets();
            dismiss();
            return null;
        } else {

            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            sb = new StringBuffer();
            Cursor cursor;
            // size is an int, so only a number is ever concatenated into the query text.
            if (who == 1) {
                cursor = db.rawQuery("SELECT * FROM duedate where BPD<=" + size, null);
            } else {
                cursor = db.rawQuery("SELECT * FROM duedate where FL<=" + size, null);
            }

            while (cursor.moveToNext()) {
                DueDate dueDate = new DueDate();
                // The table needs week, BPD and FL columns for these reads.
                dueDate.week = cursor.getInt(cursor.getColumnIndex("week"));
                dueDate.BPD = cursor.getInt(cursor.getColumnIndex("BPD"));
                dueDate.FL = cursor.getInt(cursor.getColumnIndex("FL"));
                list.add(dueDate);
            }
            // Both are closed before returning, so each lookup opens the database again.
            cursor.close();
            db.close();
        }
        return list;
    }
}
