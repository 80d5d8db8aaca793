/*
 * Shows the doctor's points area: a 16:9 banner carousel and a score/sign-in block, both added as
 * list headers above a list of point rules, plus a second score block found in the activity
 * layout. initViews builds every view and then calls loadScore, which queues a GET for the point
 * view and shows the loading indicator. onScoreLoaded writes the response into both score blocks,
 * the banner adapter and the rule adapter, and records the local sign time. The select state of
 * the mark buttons records whether signing is still open, and onClick reads it before signIn
 * queues the sign-in POST.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.entity.ScoreBeen;
import com.elrivia.windflower_doctor.eventBus.MarkEvent;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.EventTracker;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.ScreenUtils;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.viewPager.RollPagerView;

import de.greenrobot.event.EventBus;
import volley.toolbox.FastJsonRequest;

public class IntegralZoneActivity extends BaseActivity
        implements View.OnClickListener, ApiConstants {

    private TextView titleView;
    private ImageButton backButton;
    private ImageButton rulesButton;
    RelativeLayout topLayout;
    private RollPagerView rollPagerView;
    TextView scoreView;
    private Button pointsForButton;
    Button markButton;
    private ListView listView;

    /**
     * Second copy of the score, exchange and mark controls, taken from the activity layout rather
     * than the list header; onScoreLoaded keeps both copies in step.
     */
    TextView topScoreView;
    private Button topPointsForButton;
    Button topMarkButton;
    private ScoreBannerAdapter bannerAdapter;
    private PointRuleAdapter ruleAdapter;
    com.facebook.drawee.generic.GenericDraweeHierarchyBuilder hierarchyBuilder;
    com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy;

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        // The header copy and the top copy of each control share this one listener, so onClick
        // treats their ids as the same case.
        backButton.setOnClickListener(this);
        rulesButton.setOnClickListener(this);
        pointsForButton.setOnClickListener(this);
        markButton.setOnClickListener(this);
        topPointsForButton.setOnClickListener(this);
        topMarkButton.setOnClickListener(this);
        scoreView.setOnClickListener(this);
        topScoreView.setOnClickListener(this);
        // The scroll listener receives this activity, so it can reach the package-visible score
        // views.
        listView.setOnScrollListener(new IntegralZoneScrollListener(this));
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText(getResources().getString(R.string.integral_zone));
        backButton = (ImageButton) findViewById(R.id.back_btn);
        rulesButton = (ImageButton) findViewById(R.id.orenge_btn);
        rulesButton.setVisibility(View.VISIBLE);
        rulesButton.setImageResource(R.drawable.tellme);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        View bannerView = View.inflate(this, R.layout.layout_rollpagerview, null);
        rollPagerView = (RollPagerView) bannerView.findViewById(R.id.rollPagerView);
        // Banner height is 9/16 of the screen width in integer pixels; for example, a 1080 px wide
        // screen gives 1080 * 9 / 16 = 607.
        LinearLayout.LayoutParams URLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth * 9 / 16);
        rollPagerView.setLayoutParams(URLayoutParams);
        topScoreView = (TextView) findViewById(R.id.scoreTop);
        topPointsForButton = (Button) findViewById(R.id.points_forTop);
        topMarkButton = (Button) findViewById(R.id.markTop);

        // This local view shadows the scoreView field, so the next line needs this.scoreView to
        // store the TextView.
        View scoreView = View.inflate(this, R.layout.layout_score_mark, null);
        this.scoreView = (TextView) scoreView.findViewById(R.id.score);
        pointsForButton = (Button) scoreView.findViewById(R.id.points_for);
        markButton = (Button) scoreView.findViewById(R.id.mark);

        listView = (ListView) findViewById(R.id.listView);
        // Header order sets display order: the banner comes first, then the score block. On older
        // platform versions, addHeaderView must run before setAdapter.
        listView.addHeaderView(bannerView);
        listView.addHeaderView(scoreView);

        ruleAdapter = new PointRuleAdapter(this);
        listView.setAdapter(ruleAdapter);
        bannerAdapter = new ScoreBannerAdapter(this, rollPagerView);
        rollPagerView.setAdapter(bannerAdapter);

        // Runs last so that every view the response writes to already exists.
        loadScore();
    }

    void loadScore() {
        String requestUrl = "http://api.health-app.example/server/common/get/getPointView.json?userId="
                + AppPreferences.getInstance(context).getDoctorId();
        Logger.log("==url==" + requestUrl);
        // Method code 0 is GET in Volley's Request.Method; the doctor id is concatenated onto the
        // query string without encoding.
        FastJsonRequest<ScoreBeen> scoreRequest = new FastJsonRequest<ScoreBeen>(
                0,
                requestUrl,
                ScoreBeen.class,
                new IntegralZoneScoreListener(this),
                new IntegralZoneErrorListener(this)
        );
        SystemApplication.getInstance().addToRequestQueue(scoreRequest);
        showLoading();
    }

    /**
     * Null data returns at once, leaving the views with whatever they showed before.
     */
    void onScoreLoaded(ScoreBeen score) {
        if (score.data == null) {
            return;
        }
        scoreView.setText(score.data.surplus);
        topScoreView.setText(score.data.surplus);
        // Selected means not yet signed; onClick only calls signIn while markButton is selected.
        topMarkButton.setSelected(!score.data.isSign);
        markButton.setSelected(!score.data.isSign);
        // When the server reports the doctor as signed, the sign time is stored and a MarkEvent is
        // posted. This happens when no time is stored yet, or when DateUtils reports a positive
        // day difference from the stored day. It therefore repeats at most once per stored day,
        // not on every load.
        if (score.data.isSign) {
            if (!(StringUtils.isBlank(AppPreferences.getInstance(context).getMarkTime()))) {
                // The stored value is parsed as epoch milliseconds; this class only ever writes it
                // as System.currentTimeMillis() + "".
                int preDay = DateUtils.toDayIndex(Long.parseLong(AppPreferences.getInstance(context).getMarkTime()));
                if (DateUtils.dayDifference(preDay) > 0) {
                    AppPreferences.getInstance(context).setMarkTime(System.currentTimeMillis() + "");
                    EventBus.getDefault().post(new MarkEvent());
                }
            } else {
                AppPreferences.getInstance(context).setMarkTime(System.currentTimeMillis() + "");
                EventBus.getDefault().post(new MarkEvent());
            }
        }
        if (score.data != null) {
            // A null or empty image list leaves the banner's current images in place.
            if (score.data.imageList != null && score.data.imageList.size() > 0) {
                bannerAdapter.setImages(score.data.imageList);
            }
            if (score.data.ruleList != null && score.data.ruleList.size() > 0) {
                // Existing rows are cleared before setRules whenever the adapter already holds
                // any, so a reload does not keep old rules next to the new ones.
                if (ruleAdapter.getCount() > 0) {
                    ruleAdapter.clearRules();
                }
                ruleAdapter.setRules(score.data.ruleList);
            }
        }
    }

    /**
     * Sends the sign-in as method code 1 (POST in Volley) through IntegralZonePointsRequest, which
     * receives this activity. Unlike loadScore, it does not show the loading indicator.
     */
    void signIn() {
        String url = "http://api.health-app.example/server/common/put/signAddPoint.json?";
        Logger.log("===url===" + url);
        IntegralZonePointsRequest request = new IntegralZonePointsRequest(
                this,
                1,
                url,
                ScoreBeen.class,
                new IntegralZoneRedeemListener(this),
                new IntegralZoneStringErrorListener(this));
        SystemApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Builds a custom centred toast whose text is R.string.today_mark_score formatted with the
     * given score. The padding of 20 is in raw pixels, not dp.
     */
    void showSignToast(String score) {
        Toast toast = new Toast(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 20, 20, 20);

        TextView subjectText = new TextView(context);
        subjectText.setText(String.format(context.getResources().getString(R.string.today_mark_score), score));
        subjectText.setTextSize(14);
        subjectText.setTextColor(Color.WHITE);
        layout.addView(subjectText);

        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.corners_toast_bg);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.orenge_btn: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://dr.service.health-site.example/jfzq/readme.html");
                intent.putExtra("title", "积分说明");
                startActivity(intent);
                break;
            }
            case R.id.points_for:
            case R.id.points_forTop: {
                EventTracker.onEvent(context, "FD_PC_integral_exchange");
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://dr.service.health-site.example/jfzq/?userId="
                        + AppPreferences.getInstance(IntegralZoneActivity.this).getDoctorId());
                intent.putExtra("title", getString(R.string.points_for));
                startActivity(intent);
                break;
            }
            case R.id.score:
            case R.id.scoreTop:
                startActivity(new Intent(context, ScoreHistoryActivity.class));
                break;
            case R.id.mark:
            case R.id.markTop:
                EventTracker.onEvent(context, "FD_PC_integral_Sign");
                // The header markButton is checked even when the top copy was tapped; this works
                // because onScoreLoaded always sets both to the same state.
                if (markButton.isSelected()) {
                    signIn();
                }
                break;
        }
    }

    /**
     * Opens WebActivity with the same "title" and "url" extras that onClick builds inline.
     */
    void openWebPage(String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_zone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
