/*
 * Doctor's personal-information screen. It shows the stored user name and an avatar loaded from
 * the "imgurl" extra through the application's shared image loader. Rows for QR code, verification
 * and settings, plus the avatar and back button, each go to their own listener class, which
 * receives this activity. Every onStart sends a GET for the doctor's information, which
 * PslDetailLoadCallback receives parsed as DoctorAction. submitVerification posts
 * certificateImagePath with the doctor id, and PslDetailUploadCallback receives the result parsed
 * as Msg. Several fields are package-private, so other classes in this package can read and set
 * them.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.activity.util.BasePhotoActivity;
import com.elrivia.windflower_doctor.activity.util.PhotoCallback;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.RoundedImageView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class PslDetailActivity extends BasePhotoActivity implements ApiConstants {
    private TextView titleText;
    private ImageView backButton;

    private MySlipSwitch slipSwitch;

    private RelativeLayout qrCodeLayout, verifyLayout, settingsLayout;

    RoundedImageView avatarImage;
    private TextView accountText;
    private PhotoCallback photoHelper;
    private String accountName;

    AppPreferences doctorSession;
    String certificateImagePath;
    String avatarUrl;

    int verifyStep;
    boolean verifiedFlag;
    String doctorNickname;
    String doctorPhone;
    TextView verifyStateText;
    private TextView reviewingText;

    DisplayImageOptions displayOptions;
    LoadingDialog loadingDialog;
    /**
     * Starts null and is not touched by any method shown here.
     */
    private String pendingImagePath = null;

    /**
     * Runs on every start, not just creation, so returning to this screen fetches the doctor's
     * information again.
     */
    @Override
    public void onStart() {
        super.onStart();
        uploadPhoto();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void initExtra() {


    }

    @Override
    protected void initListeners() {

        // Each listener receives this activity, so it can call submitVerification or read fields
        // such as verifyStep and verifiedFlag.
        backButton.setOnClickListener(new PslDetailCloseListener(this));
        verifyLayout.setOnClickListener(new PslDetailCertifyListener(this));
        avatarImage.setOnClickListener(new PslDetailAvatarClickListener(this));
        settingsLayout.setOnClickListener(new PslDetailSettingsListener(this));
        qrCodeLayout.setOnClickListener(new PslDetailQrCodeListener(this));

    }

    @Override
    protected void initViews() {
        // The session must be set before any request method runs, since both read the doctor id
        // from it.
        doctorSession = AppPreferences.getInstance(this);
        loadingDialog = new LoadingDialog(this);

        titleText = (TextView) findViewById(R.id.textView);
        backButton = (ImageView) findViewById(R.id.back_btn);
        avatarImage = (RoundedImageView) findViewById(R.id.iv_user);
        accountText = (TextView) findViewById(R.id.tv_account);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.rl_erweima);
        verifyLayout = (RelativeLayout) findViewById(R.id.rl_verify);
        settingsLayout = (RelativeLayout) findViewById(R.id.rl_severSet);

        verifyStateText = (TextView) findViewById(R.id.tv_verifyState);
        reviewingText = (TextView) findViewById(R.id.shenhezhong);
        titleText.setText("个人信息");
        // doctorNickname comes from getAccountName, while the displayed text comes from
        // getUserName; the two stored values are kept apart.
        doctorNickname = AppPreferences.getInstance(this).getAccountName();
        accountName = AppPreferences.getInstance(this).getUserName();
        accountText.setText(accountName);

        // getExtras() is null if the launcher sent no extras, which would throw on the next line.
        // If "imgurl" is missing, avatarUrl is null and the image loader shows its empty-URI
        // image.
        Bundle bundle = getIntent().getExtras();
        avatarUrl = bundle.getString("imgurl");
        // A missing URI and a failed load both fall back to list_default_icon, while loading_img
        // shows only during the download. Results are cached in memory and on disk, so later
        // visits with the same URL load from cache.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_img)
                .showImageForEmptyUri(R.drawable.list_default_icon).
                        showImageOnFail(R.drawable.list_default_icon).
                        cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        SystemApplication.getInstance().imageLoader.displayImage(avatarUrl, avatarImage, displayOptions);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pesonaldetail;

    }

    /**
     * Builds a GET with the doctor id and app secret in the query string; the body is parsed by
     * FastJsonParser into DoctorAction.
     */
    void uploadPhoto() {
        String requestUrl = "https://api.clinic.example/api/doctor/getInformation_v2?doctorId=" +
                AppPreferences.getInstance(this).getDoctorId() + "&appsecret=YOUR_APP_SECRET";
        HttpRequest.HttpMethod requestMethod;
        requestMethod = HttpRequest.HttpMethod.GET;
        // the app secret is kept out of the log
        Logger.info("requestUrl=====>" + requestUrl.substring(0, requestUrl.indexOf("&appsecret=")));
        PslDetailLoadCallback callBack = new PslDetailLoadCallback(this, new FastJsonParser(), DoctorAction.class);
        RequestHelper.send(new RequestBuilder(requestMethod, requestUrl, callBack));
    }

    void submitVerification() {
        String requestUrl = "http://api.clinic.example/api/doctor/updateAuthenticationInfo";
        HttpRequest.HttpMethod requestMethod;
        requestMethod = HttpRequest.HttpMethod.POST;
        Logger.info("requestURl====>" + requestUrl);
        PslDetailUploadCallback callBack = new PslDetailUploadCallback(this, new FastJsonParser(), Msg.class);
        RequestBuilder request = new RequestBuilder(requestMethod, requestUrl, callBack);
        // certificateImagePath must be set before this call; a null value is sent as the "image"
        // parameter as it stands.
        request.putQueryParam("image", this.certificateImagePath);
        request.putQueryParam("appsecret", "YOUR_APP_SECRET");
        request.putQueryParam("account_id", AppPreferences.getInstance(this).getDoctorId());
        RequestHelper.send(request);
    }

}
