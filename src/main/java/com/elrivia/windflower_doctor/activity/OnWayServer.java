/*
 * Shows the doctor's in-transit balances for single-service and monthly-service orders, taken from
 * the launching intent's extras. Below them it shows two explanatory texts, with full-width
 * punctuation converted to half-width first. The back button closes the screen through a listener
 * that is given this activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.windflower_doctor.R;

public class OnWayServer extends BaseActivity {

    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.tv_onceMoney)
    TextView tvOnceMoney;
    @Bind(R.id.tv_baouyueMoney)
    TextView tvBaouyueMoney;
    @Bind(R.id.tv_once)
    TextView tvOnce;
    @Bind(R.id.tv_by)
    TextView tvBy;

    @Override
    public int getLayoutId() {
        return R.layout.onway_server;
    }

    @Override
    protected void initViews() {
        // Binding must run before any field below is used, otherwise they are still null.
        ButterKnife.bind(this);
        textView.setText("在途金额");
        Intent intent = getIntent();
        // `getStringExtra` returns null when the extra is absent, and the text view then shows
        // nothing.
        String timesTotal = intent.getStringExtra("timesTotal");
        tvOnceMoney.setText(timesTotal);
        String havingIncome = intent.getStringExtra("havingIncome");
        tvBaouyueMoney.setText(havingIncome);

        String halfStr = toHalfWidth("单次服务在途金额：当患者成功支付单次服务的订单后，相应金额会加入到单次服务在途金额中。当您成功回答后，相应订单金额会直接转入您的可提现账户余额；当您拒答或者问题超时被退回时，相应订单金额会原路退还给患者。");
        tvOnce.setText(halfStr);
        String halfStr1 = toHalfWidth("包月服务在途金额：当患者成功支付包月服务的订单后，相应金额会加入到包月服务在途金额中。当包月服务订单满1个月后，相应订单的所有金额将直接转入您的可提现账户余额；当包月服务订单不满1月且您主动要求向用户退款时，请联系客服为您退款，客服电话010-55500100");
        tvBy.setText(halfStr1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(new OnWayServerCloseListener(this));
    }

    @Override
    protected void initExtra() {

    }

    // 全角字符转半角
    public static String toHalfWidth(String s) {
        char[] c = s.toCharArray();
        // Example: the full-width colon '：' is 65306, and 65306 - 65248 gives 58, which is ':'.
        // The bounds are exclusive, so only 65281 to 65374 are shifted.
        for (int i = 0; i < c.length; i++) {
            // The ideographic space 12288 lies outside the shifted range, so it is mapped to an
            // ordinary space separately.
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
