/*
 * Shows gestational-age results for the YunZhouBean passed as "yunzhoubean", which holds a last
 * menstrual date and an assigned date. After ButterKnife binding, initViews takes the days elapsed
 * between the two dates as progress out of 280. From the same dates it derives an end date 280
 * days after the last period, a week label, the days remaining and an optional day count. The
 * close button is handled by YunZhouCalculatorClickListener.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.YunZhouBean;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.view.widget.RateTextCircularProgressBar;

public class YunZhouCalculatorActivity extends BaseActivity {
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.ib_cancle1)
    ImageButton ibCancle1;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.rate_progress_bar)
    RateTextCircularProgressBar rateProgressBar;
    @Bind(R.id.tv_yuchanqi)
    TextView tvYuchanqi;
    @Bind(R.id.tv_menstruation_time)
    TextView tvMenstruationTime;
    @Bind(R.id.tv_yunzhouTime)
    TextView tvYunzhouTime;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        ibCancle1.setOnClickListener(new YunZhouCalculatorClickListener(this));
    }

    @Override
    protected void initViews() {
        // Must run before any bound field is used, because it fills them through the generated
        // ViewBinder.
        ButterKnife.bind(this);
        YunZhouBean yunZhouBean  = (YunZhouBean) getIntent().getSerializableExtra("yunzhoubean");
        textView.setText("孕周计算结果");
        // Progress is the number of days from the last period to the assigned date. The maximum is
        // set to 280 right after.
        rateProgressBar.setProgress(DateUtils.daysBetween(yunZhouBean.lastmenstruationTime, yunZhouBean.assignTime));
        rateProgressBar.setMax(280);
        tvMenstruationTime.setText("末次月经时间：" + yunZhouBean.lastmenstruationTime);
        tvYunzhouTime.setText("指定时间：" + yunZhouBean.assignTime);
        // The date label is the last-period date plus 280 days.
        tvDate.setText(DateUtils.addDays(yunZhouBean.lastmenstruationTime, 280));
        tvWeek.setText(DateUtils.gestationalAge(yunZhouBean.lastmenstruationTime, yunZhouBean.assignTime));
        // Remaining days are 280 minus the elapsed days. For example, 100 elapsed days shows 180,
        // and more than 280 elapsed days gives a negative number.
        tvYuchanqi.setText("距离此预产期："
                + (280-DateUtils.daysBetween(yunZhouBean.lastmenstruationTime, yunZhouBean.assignTime)) + "天");
        // The day count in parentheses is shown only above 7 days. For example, 45 days shows
        // "(45天)", while 7 or fewer hides the view.
        if (DateUtils.daysBetween(yunZhouBean.lastmenstruationTime, yunZhouBean.assignTime)>7){
            tvDay.setText("(" + DateUtils.daysBetween(yunZhouBean.lastmenstruationTime, yunZhouBean.assignTime) + "天)");
        }else {
            tvDay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initExtra() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yunzhoucalculator;
    }
}
