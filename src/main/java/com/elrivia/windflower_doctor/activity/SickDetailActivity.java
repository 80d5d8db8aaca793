/*
 * Shows one patient's profile to the doctor, with actions for remarks, question history, advice
 * and a group type picker. initViews reads the userId extra into patientId, binds the views and
 * builds image display options, then sends the user-info request and creates the group picker.
 * showUserInfo fills the text fields, loads the avatar and starts a thread to blur it for the
 * background; the blurred drawable is posted to blurView so it is set on the UI thread. Clicks are
 * dispatched in onClick, and submitRemark posts the remark text together with the doctor and
 * patient ids.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.duedate.GroupTypePopup;
import com.elrivia.windflower_doctor.duedate.InputPopup;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.AppUtils;
import com.elrivia.windflower_doctor.util.BlurHelper;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.RoundImageView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class SickDetailActivity extends BaseActivity implements
        View.OnClickListener, ApiConstants {

    private ImageButton backButton;
    private RelativeLayout nameRemarkLayout;
    private RoundImageView iconImage;
    private TextView nickNameText;
    private TextView ageText;
    private TextView stateText;
    private TextView oneselfHistoryText;
    private TextView familyHistoryText;
    private TextView pregnancyText;
    private TextView babyText;
    private TextView askForMeText;
    private TextView remarkText;
    private TextView adviceText;
    /**
     * Toggled by an orenge_btn click and hidden by any other click handled in onClick;
     * initListeners also attaches a touch listener to it.
     */
    LinearLayout selectDialog;
    private LinearLayout fullScreenLayout;
    LoadingDialog dialog;
    Resources resources;
    /**
     * 当前展示的病人id
     */
    String patientId;
    /**
     * 患者展示信息
     */
    UserBeen userInfo;
    AppPreferences session;
    String imageUrl;
    Bitmap cachedBitmap;
    private DisplayImageOptions displayOptions;

    /**
     * 临时备注
     */
    String remark;

    /**
     * 模糊界面背景
     */
    ImageView blurView;

    /**
     * The blur radius is 15. post queues SickDetailImageSetter on the UI thread, so this method
     * can be called from a background thread such as the one setBackgroundUrl starts.
     */
    void showBlurredBackground(Bitmap bitmap) {

        Bitmap blur = BlurHelper.blurBitmap(this, bitmap, 15);
        final BitmapDrawable drawable = new BitmapDrawable(blur);
        blurView.post(new SickDetailImageSetter(this, drawable));

    }

    void showUserInfo(UserBeen userBeen) {

        // The avatar uses displayOptions: a loading image while fetching, a default icon on
        // failure or an empty URL, with memory and disk caching.
        SystemApplication.getInstance().imageLoader.displayImage(
                userBeen.imgUrl, iconImage, displayOptions);

        nickNameText.setText(userBeen.getName());

        // The age view is made visible only for a non-blank age, shown with the 岁 suffix;
        // otherwise it keeps its layout visibility.
        if (!StringUtils.isBlank(userBeen.age)) {
            ageText.setVisibility(View.VISIBLE);
            ageText.setText(userBeen.age + "岁");
        }
        stateText.setText(userBeen.prePeriod);

        diseaseTypeText.setText(userBeen.groupName);
        // The history texts are replaced only when non-empty, so on a refresh an empty value
        // leaves the previous text on screen.
        if (!TextUtils.isEmpty(userBeen.diseaseClassSingle)) {

            oneselfHistoryText.setText(userBeen.diseaseClassSingle);
        }

        if (!TextUtils.isEmpty(userBeen.diseaseClassFam)) {
            familyHistoryText.setText(userBeen.diseaseClassFam);
        }
        // Appending an empty string turns each count into a string before setText.
        pregnancyText.setText(userBeen.pregnantNum + "");
        babyText.setText(userBeen.gnantNum + "");

        setBackgroundUrl(userBeen.imgUrl);
    }

    /**
     * blurTask is built with only this activity; each non-blank URL starts a new Thread running
     * this same runnable.
     */
    Runnable blurTask = new SickDetailImageLoader(this);

    void setBackgroundUrl(String url) {
        // The URL is stored in a field before the thread starts, since blurTask receives only this
        // activity and not the URL. A blank URL starts no thread and leaves the background
        // unchanged.
        imageUrl = url;
        if (!StringUtils.isBlank(url))
            new Thread(blurTask).start();
    }

    private GroupTypePopup typePicker;
    TextView nameText;
    private String[] typeOptions;
    TextView diseaseTypeText;

    /**
     * The picker is built with patientId, so this must run after initViews reads the extra;
     * SickDetailTitleCallback receives this activity.
     */
    private void initTypePicker() {
        typePicker = new GroupTypePopup(this, patientId);

        typePicker.setCallback(new SickDetailTitleCallback(this));
    }

    String unusedText;

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        askForMeText.setOnClickListener(this);
        remarkText.setOnClickListener(this);
        diseaseTypeText.setOnClickListener(this);
        nameRemarkLayout.setOnClickListener(this);
        adviceText.setOnClickListener(this);
        selectDialog.setOnClickListener(this);

        selectDialog.setOnTouchListener(new SickDetailTouchListener(this));

        fullScreenLayout.setOnTouchListener(new SickDetailTouchHider(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sick_detail;
    }

    @Override
    protected void initViews() {
        session = AppPreferences.getInstance(this);
        dialog = new LoadingDialog(this);
        resources = getResources();
        // getExtras() must be non-null here; this id names the patient for every request and
        // screen launched from this activity.
        patientId = getIntent().getExtras().getString("userId");
        backButton = (ImageButton) findViewById(R.id.back_btn);
        iconImage = (RoundImageView) findViewById(R.id.icon_img);
        nickNameText = (TextView) findViewById(R.id.nick_name);
        nameText = (TextView) findViewById(R.id.name);
        ageText = (TextView) findViewById(R.id.age_text);
        stateText = (TextView) findViewById(R.id.state_text);
        oneselfHistoryText = (TextView) findViewById(R.id.oneself_sick_history);
        familyHistoryText = (TextView) findViewById(R.id.family_sick_history);
        pregnancyText = (TextView) findViewById(R.id.pregnancy_times);
        babyText = (TextView) findViewById(R.id.baby_times);
        askForMeText = (TextView) findViewById(R.id.question_askforme);
        remarkText = (TextView) findViewById(R.id.rl_sick_remark);
        diseaseTypeText = (TextView) findViewById(R.id.type_select);
        selectDialog = (LinearLayout) findViewById(R.id.select_dialog);
        nameRemarkLayout = (RelativeLayout) findViewById(R.id.name_remark);
        adviceText = (TextView) findViewById(R.id.advice);
        fullScreenLayout = (LinearLayout) findViewById(R.id.full_screem);
        blurView = (ImageView) findViewById(R.id.imageView);

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_img)
                .showImageOnFail(R.drawable.list_default_icon)
                .showImageForEmptyUri(R.drawable.list_default_icon).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        // fetchUserInfo runs before initTypePicker; both use the patientId set above.
        fetchUserInfo();
        initTypePicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 5 are read from data; only an isRefesh extra of true sends a
        // new user-info request.
        if (requestCode == 5) {
            boolean isRefesh = data.getBooleanExtra("isRefesh", false);
            if (isRefesh == true) {
                /*更新用户基础信息*/
                fetchUserInfo();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Any click other than orenge_btn first hides an open selectDialog, so the menu closes
        // before the chosen action runs; orenge_btn toggles it in the switch instead.
        if (view.getId() != R.id.orenge_btn) {
            if (selectDialog.getVisibility() == View.VISIBLE) {
                selectDialog.setVisibility(View.GONE);
            }
        }
        switch (view.getId()) {
            case R.id.rl_sick_remark:
                /* 备注名单跳转到另一页面 */
                Intent intent = new Intent(this, SickRemarkActivity.class);
                // The whole userInfo object is passed as an extra; it stays null until the user
                // info has been assigned.
                intent.putExtra("userBeen", userInfo);
                startActivity(intent);

                break;

            case R.id.back_btn:
                finish();
                break;

            case R.id.type_select:

                typePicker.show();
                break;

            case R.id.question_askforme:
                Intent questionintent = new Intent(this,
                        HistoryAskingActivity.class);
                Bundle bundle = new Bundle();

                // The question history screen gets the patient id under the same "userId" key this
                // screen reads.
                bundle.putString("userId", patientId);
                questionintent.putExtras(bundle);
                startActivity(questionintent);

                break;
            case R.id.advice:
                // Advice needs the patient name, so the click does nothing while userInfo is null.
                if (userInfo != null)
                    AppUtils.showAdvice(this, "", patientId,
                            userInfo.getName());

                break;
            case R.id.name_remark:
                // A new InputPopup is built on each click; SickDetailRefreshCallback gets this
                // activity so it can act on the entered text.
                InputPopup popup = new InputPopup(this);
                popup.setListener(new SickDetailRefreshCallback(this));
                popup.show();
                break;
            case R.id.orenge_btn:
                if (selectDialog.getVisibility() == View.VISIBLE) {
                    selectDialog.setVisibility(View.GONE);
                } else {
                    selectDialog.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }

    }

    /**
     * 获取患者信息
     */
    void fetchUserInfo() {

        // GET request with doctorId from AppPreferences and patientId as query parameters; the
        // callback parses the JSON with FastJsonParser into UserAction.
        HttpMethod method = HttpMethod.GET;
        String requestUrl = "http://api2.ask.example/api/group/doctor/getUser?doctorId="
                + AppPreferences.getInstance(this).getDoctorId() + "&userId=" + patientId;
        LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);
        SickDetailUserInfoCallback callback = new SickDetailUserInfoCallback(this, new FastJsonParser(), UserAction.class);
        RequestHelper.send(new RequestBuilder(method, requestUrl, callback));
    }

    /**
     * 提交备注
     */
    void submitRemark() {
        HttpMethod method = HttpMethod.POST;
        String requestUrl = "http://api2.ask.example/api/group/doctor/editRemark";
        LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);
        FastJsonParser parser = new FastJsonParser();
        SickDetailUserNameCallback callback = new SickDetailUserNameCallback(this, parser,
                UserAction.class);
        RequestBuilder builder = new RequestBuilder(method, requestUrl, callback);
        // Sends the current value of remark, so remark must be assigned before this call; all
        // three values go as query parameters on the POST.
        builder.putQueryParam("doctorId", AppPreferences.getInstance(this).getDoctorId());
        builder.putQueryParam("userId", patientId);
        builder.putQueryParam("remark", remark);
        RequestHelper.send(builder);
    }

}
