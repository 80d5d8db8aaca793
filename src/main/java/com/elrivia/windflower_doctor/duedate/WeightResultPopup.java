/*
 * Shows an estimated fetal weight result built from six strings: a date in args[0], a date shown
 * as the due date in args[1], and four measurements in millimetres in args[2] to args[5], where
 * args[2] may be blank. beforeShow fills the labels with the age at args[0], the age today, the
 * days to the due date and the estimated weight. It also sets a progress ring out of 280 and adds
 * a chart of the babyweight table plus one point for this result. Every formatter reads args
 * directly, so the list must hold at least six entries.
 */
package com.elrivia.windflower_doctor.duedate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.BabyWeight;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.WeightChartView;
import com.elrivia.windflower_doctor.view.widget.LoadingView;
import com.elrivia.windflower_doctor.view.widget.RateTextCircularProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WeightResultPopup extends BasePopup {
    private FrameLayout chartLayout;
    private TextView bpdView;
    private TextView acView;
    private TextView bchaoView;
    private TextView hcView;
    private TextView dueDateView;
    private TextView flView;
    private ImageButton closeButton;
    private RateTextCircularProgressBar progressBar;
    private LoadingView dialogView;
    private TextView titleView;
    private TextView weekOneView;
    private TextView dayOneView;
    private LoadingView progressView;
    private TextView weightView;
    private LinearLayout weightLayout;
    private TextView dueDateFromView;
    private TextView weekView;
    private TextView dayView;
    /**
     * args[2] feeds the hc label, args[3] ac, args[4] fl and args[5] bpd. The numeric entries must
     * parse as doubles, or estimateFetalWeight throws.
     */
    private List<String> args;

    public WeightResultPopup(FragmentActivity paramActivity, List<String> list) {
        super(paramActivity, -1, -1);
        this.args = list;
    }

    /**
     * Builds the chart series: every row of the babyweight table, followed by one extra point for
     * this result.
     */
    List<BabyWeight> buildWeightData() {
        List<BabyWeight> result = null;
        List<BabyWeight> weights = new ArrayList<BabyWeight>();
        String str1 = SystemApplication.databasePath;
        File localFile = new File(str1);
        SQLiteDatabase localSQLiteDatabase;
        StringBuffer localStringBuffer;
        // If the database file is missing, the copy from assets is started, the popup is dismissed
        // and null is returned, and beforeShow passes that null straight to WeightChartView.
        if (!localFile.exists()) {
            Toast.makeText(activity, "正在加载数据库", Toast.LENGTH_LONG).show();
            SystemApplication.getInstance().copyDatabaseFromAssets();
            dismiss();
        } else {
            // Flag 0 is SQLiteDatabase.OPEN_READWRITE.
            localSQLiteDatabase = SQLiteDatabase.openDatabase(str1, null, 0);
            localStringBuffer = new StringBuffer();
            Cursor localCursor = localSQLiteDatabase.rawQuery("SELECT * FROM babyweight", null);
            while (localCursor.moveToNext()) {
                BabyWeight weight = new BabyWeight();
                // The week column is multiplied by 7 so the x axis is in days, for example week 20
                // becomes 140. This matches the extra point below.
                weight.week = localCursor.getDouble(localCursor.getColumnIndex("week")) * 7.0;
                weight.p3 = localCursor.getDouble(localCursor.getColumnIndex("p3"));
                weight.p10 = localCursor.getDouble(localCursor.getColumnIndex("p10"));
                weight.p25 = localCursor.getDouble(localCursor.getColumnIndex("p25"));
                weight.p50 = localCursor.getDouble(localCursor.getColumnIndex("p50"));
                weight.p75 = localCursor.getDouble(localCursor.getColumnIndex("p75"));
                weight.p90 = localCursor.getDouble(localCursor.getColumnIndex("p90"));
                weight.p97 = localCursor.getDouble(localCursor.getColumnIndex("p97"));
                weights.add(weight);
            }
            localCursor.close();
            localSQLiteDatabase.close();
            BabyWeight weight1 = new BabyWeight();
            // The extra point's week field holds days (the age at args[0] from getRemainingDays),
            // and p holds the estimated weight in grams.
            weight1.week = Double.parseDouble(getRemainingDays());
            weight1.p = Double.parseDouble(estimateFetalWeight());
            weights.add(weight1);
            result = weights;
        }
        return result;
    }

    @Override
    protected void onViewCreated(View paramView, PopupWindow paramPopupWindow) {
    }

    @Override
    protected void bindListeners() {
        this.closeButton.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(activity);
        this.weightLayout = ((LinearLayout) findViewById(R.id.pop_fetal_weight));
        this.chartLayout = ((FrameLayout) findViewById(R.id.chart_layout));
        this.titleView = ((TextView) findViewById(R.id.textView));
        this.weightView = ((TextView) findViewById(R.id.tv_weight));
        this.weekOneView = ((TextView) findViewById(R.id.tv_week1));
        this.dayOneView = ((TextView) findViewById(R.id.tv_day1));
        this.progressBar = ((RateTextCircularProgressBar) findViewById(R.id.rate_progress_bar));
        this.progressBar.getCircularProgressBar().setCircleWidth(8.0F);
        this.weekView = ((TextView) findViewById(R.id.tv_week));
        this.dayView = ((TextView) findViewById(R.id.tv_day));
        this.dueDateFromView = ((TextView) findViewById(R.id.tv_fromtodueDate));
        this.bchaoView = ((TextView) findViewById(R.id.tv_Bchao));
        this.dueDateView = ((TextView) findViewById(R.id.tv_dueDate));
        this.hcView = ((TextView) findViewById(R.id.tv_hc));
        this.acView = ((TextView) findViewById(R.id.tv_ac));
        this.flView = ((TextView) findViewById(R.id.tv_fl));
        this.bpdView = ((TextView) findViewById(R.id.tv_bpd));
        this.closeButton = ((ImageButton) findViewById(R.id.ib_cancle1));
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        Rect localRect = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        int top = localRect.top;
        this.titleView.setText("胎儿体重计算结果");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.weight_baby;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        this.bchaoView.setText(this.args.get(0));
        this.dueDateView.setText(this.args.get(1));
        // With a blank args[2], hcView is not written and keeps whatever text it already had.
        if (StringUtils.isBlank(this.args.get(2))) {
            this.acView.setText(this.args.get(3) + "mm");
            this.flView.setText(this.args.get(4) + "mm");
            this.bpdView.setText(this.args.get(5) + "mm");
        } else {
            this.hcView.setText(this.args.get(2) + "mm");
            this.acView.setText(this.args.get(3) + "mm");
            this.flView.setText(this.args.get(4) + "mm");
            this.bpdView.setText(this.args.get(5) + "mm");
        }
        this.weekOneView.setText(formatScanAgeWeeks());
        this.dayOneView.setText(formatScanAgeDays());
        this.weightView.setText(estimateFetalWeight() + "克");
        this.weekView.setText(String.format(this.activity.getResources().getString(R.string.Gestational_age_today),
                formatAgeWeeks()));
        this.dayView.setText(formatAgeDays());
        this.dueDateFromView.setText(String.format(this.activity.getResources().getString(R.string.From_the_due_date), formatDaysToDueDate()));
        this.chartLayout.addView(new WeightChartView(this.activity, buildWeightData()));
        // The ring counts down from 280 days. Example: getElapsedDays of 31 sets the progress to
        // 249.
        this.progressBar.setMax(280);
        this.progressBar.setProgress(280 - getElapsedDays());
    }


    /**
     * Gestational age at args[0], taken as 280 minus the days between args[0] and args[1].
     */
    String formatScanAgeWeeks() {
        int days = 280 - DateUtils.daysBetween(args.get(0), args.get(1));
        // Examples: 145 days gives "20周5天", 140 gives "20周", and 7 or fewer give only days, such
        // as "7天", because weeks start only above 7.
        String desc = days > 7 ? days / 7 + "周" + (days % 7 > 0 ? (days % 7) + "天" : "") : days + "天";
        return desc;
    }

    String formatScanAgeDays() {
        return "(" + (280 - DateUtils.daysBetween(args.get(0), args.get(1))) + "天)";
    }

    // estimated fetal weight in grams from the ultrasound measurements (mm converted to cm)
    String estimateFetalWeight() {
        // The result is the rounded gram value appended to an empty string.
        String weight = "";
        DecimalFormat hPocket = new DecimalFormat("0");
        double hpoket;
        double lpocket;
        double headpocket;
        double dpocket;
        // Without a value in args[2], the formula is 1.07·BPD³ + 0.3·AC²·FL on centimetre values.
        // Example: args 300, 70 and 90 mm become 30, 7 and 9 cm, and 780.03 + 1890 gives "2670".
        if (StringUtils.isBlank(args.get(2))) {
            lpocket = Double.parseDouble(args.get(3)) / 10;
            dpocket = Double.parseDouble(args.get(4)) / 10;
            headpocket = Double.parseDouble(args.get(5)) / 10;
            // DecimalFormat("0") rounds to a whole number before parseInt turns it back into an
            // int.
            weight += Integer.parseInt(hPocket.format(Math.pow(headpocket, 3) * 1.07 + Math.pow(lpocket, 2) * 0.3 * dpocket));
        } else {
            hpoket = Double.parseDouble(args.get(2)) / 10;
            lpocket = Double.parseDouble(args.get(3)) / 10;
            dpocket = Double.parseDouble(args.get(4)) / 10;
            headpocket = Double.parseDouble(args.get(5)) / 10;
            // With a value in args[2], the formula is 10 raised to (1.3596 + 0.0064·HC +
            // 0.00061·BPD·AC + 0.0424·AC + 0.174·FL − 0.00386·AC·FL). Example: HC 32, AC 30, FL 7
            // and BPD 9 give an exponent of 3.4085, about 2560 grams.
            weight += Integer.parseInt(hPocket.format(Math.pow(10, headpocket * 0.00061 * lpocket + (hpoket * 0.0064 + (1.3596 - 0.00386 * lpocket * dpocket)) + 0.0424 * lpocket + 0.174 * dpocket)));
        }
        return weight;
    }

    String formatAgeWeeks() {
        // Age today is the age at args[0] plus daysSince(args[0]). For example, 140 days plus 10
        // gives 150, shown as "21周3天".
        int moonDays = 280 - DateUtils.daysBetween(args.get(0), args.get(1));
        int days = DateUtils.daysSince(args.get(0)) + moonDays;
        String desc = days > 7 ? days / 7 + "周" + (days % 7 > 0 ? (days % 7) + "天" : "") : days + "天";
        return desc;
    }

    String formatAgeDays() {
        int moonDays = 280 - DateUtils.daysBetween(args.get(0), args.get(1));
        int dailyDays = DateUtils.daysSince(args.get(0)) + moonDays;
        String desc = "(" + dailyDays + "天" + ")";
        return desc;
    }

    String formatDaysToDueDate() {
        // The absolute value plus one is used, so a daysSince result of 30 or −30 both give "31".
        // getElapsedDays below returns the same number as an int.
        return "" + (Math.abs(DateUtils.daysSince(args.get(1))) + 1);
    }

    int getElapsedDays() {
        return Math.abs(DateUtils.daysSince(args.get(1))) + 1;
    }

    String getRemainingDays() {
        // Returned as a string because buildWeightData parses it back with Double.parseDouble.
        return 280 - DateUtils.daysBetween(args.get(0), args.get(1)) + "";
    }
}
