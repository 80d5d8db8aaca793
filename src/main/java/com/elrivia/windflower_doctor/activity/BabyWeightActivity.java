/*
 * Fetal weight result screen. initViews binds the views, reads a YunZhouBean from the intent and
 * shows its hc, ac, bpd and fl values with an mm suffix, then sets up two circular progress views
 * with fixed values. The only listener closes the screen through BabyWeightCloseListener.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.YunZhouBean;
import com.elrivia.windflower_doctor.view.ChartView;
import com.elrivia.windflower_doctor.view.widget.LoadingView;
import com.elrivia.windflower_doctor.view.widget.RateTextCircularProgressBar;

/**
 * 胎儿体重计算结果
 */
public class BabyWeightActivity extends BaseActivity {

    private RateTextCircularProgressBar weightProgressBar;
    private LoadingView weekProgressBar;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.ib_cancle1)
    ImageButton ibCancle1;

    @Bind(R.id.tv_weight)
    TextView tvWeight;

    @Bind(R.id.tv_week)
    TextView tvWeek;

    @Bind(R.id.tv_day)
    TextView tvDay;

    @Bind(R.id.tv_fromtodueDate)
    TextView tvFromtodueDate;

    @Bind(R.id.tv_Bchao)
    TextView tvBchao;

    @Bind(R.id.tv_dueDate)
    TextView tvDueDate;

    @Bind(R.id.tv_hc)
    TextView tvHc;

    @Bind(R.id.tv_ac)
    TextView tvAc;

    @Bind(R.id.tv_fl)
    TextView tvFl;

    @Bind(R.id.tv_bpd)
    TextView tvBpd;


    private FrameLayout chartLayout;
    private ChartView chartView;
    private int currentIndex = 0;

    @Override
    protected void initExtra() {


    }

    @Override
    protected void initListeners() {
        ibCancle1.setOnClickListener(new BabyWeightCloseListener(this));

    }

    @Override
    protected void initViews() {
        // Must come before the setText calls below, because the bound fields are null until it
        // runs.
        ButterKnife.bind(this);



        // The launching intent must carry a YunZhouBean under "yunzhoubean"; without it the field
        // reads below throw a NullPointerException.
        YunZhouBean yunZhouBean = (YunZhouBean) getIntent().getSerializableExtra("yunzhoubean");

        textView.setText("胎儿体重计算结果");

        chartLayout = (FrameLayout) findViewById(R.id.chart_layout);
        // Concatenation appends the unit directly, e.g. an hc of 32 is shown as 32mm.
        tvHc.setText(yunZhouBean.hc+"mm");
        tvAc.setText(yunZhouBean.ac + "mm");
        tvBpd.setText(yunZhouBean.bpd + "mm");
        tvFl.setText(yunZhouBean.fl + "mm");

        weightProgressBar = (RateTextCircularProgressBar) findViewById(R.id.rate_progress_bar);
        weekProgressBar = (LoadingView) findViewById(R.id.rate_progress_bar2);

        // Both views use a maximum of 100 and fixed progress values (50 for weight, 10 for week)
        // with a circle width of 8; no value from yunZhouBean sets them.
        weightProgressBar.setMax(100);
        weightProgressBar.setProgress(50);

        weightProgressBar.getCircularProgressBar().setCircleWidth(8);

        weekProgressBar.setMax(100);
        weekProgressBar.setProgress(10);
        weekProgressBar.getCircularProgressBar().setCircleWidth(8);

    }


	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.weight_baby;
	}

}
