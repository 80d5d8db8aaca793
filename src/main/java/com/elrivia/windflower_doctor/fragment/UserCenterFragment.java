package com.elrivia.windflower_doctor.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.actionBeen.TokenBeen;
import com.elrivia.windflower_doctor.activity.DoctorVerifyActivity;
import com.elrivia.windflower_doctor.activity.IntegralZoneActivity;
import com.elrivia.windflower_doctor.activity.InviteDoctorActivity;
import com.elrivia.windflower_doctor.activity.LearnZoneActivity;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.MessageActivity;
import com.elrivia.windflower_doctor.activity.PatientManagementActivity;
import com.elrivia.windflower_doctor.activity.QrCodeActiviy;
import com.elrivia.windflower_doctor.activity.RenZhengInfo;
import com.elrivia.windflower_doctor.activity.SetUserActivity;
import com.elrivia.windflower_doctor.activity.SeverSetActivity;
import com.elrivia.windflower_doctor.activity.VerifyActivity;
import com.elrivia.windflower_doctor.activity.WebActivity;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.eventBus.DoctorBeenRefresh;
import com.elrivia.windflower_doctor.eventBus.MarkEvent;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.BlurHelper;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.EventTracker;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.util.VideoChargeHelper;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.f;

import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;

import volley.toolbox.FastJsonRequest;

/**
 * Fragment that shows the user center (profile) screen and uploads a new profile picture.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener,
        ApiConstants {

    private TextView titleView;
    private RoundedImageView userIconView;
    private ImageButton backButton;
    private ImageButton orangeButton;
    private ImageView markAngleView;
    private TextView nameLevelView;
    private static UserCenterFragment instance;
    private static TextView messageCountView;
    LoadingDialog loadingDialog;
    // Avatar
    ImageView avatarView;
    Bitmap avatarBitmap;
    Runnable avatarLoader = new AvatarLoadRunnable(this);
    String avatarUrl;
    // Layouts
    private RelativeLayout incomeLayout;
    private RelativeLayout sickManageLayout;
    private RelativeLayout scoreLayout;
    private RelativeLayout sickServiceLayout;
    private RelativeLayout payYearsLayout;
    private RelativeLayout clinicInfoLayout;
    private RelativeLayout learningZoneLayout;
    private RelativeLayout inviteLayout;
    private RelativeLayout settingsLayout;
    // Image loader
    private d_2 imageOptions;
    AppPreferences doctorStore;
    DoctorBeen doctorBeen;
    private TextView statusView;

    void setBlurredAvatar(Bitmap avatar) {
        final Bitmap blurred = BlurHelper.blurBitmap(r(), avatar, 15);
        final BitmapDrawable avatarDrawable = new BitmapDrawable(blurred);
        avatarView.post(new AvatarDrawableRunnable(this, avatarDrawable));
    }

    public static void updateMessageBadge() {
        if (SystemApplication.getInstance().countNotifications(2) > 0) {
            Logger.log("=====MESSAGE_NOTIFICATION=====" + SystemApplication.getInstance().countNotifications(2));
            messageCountView.setText(SystemApplication.getInstance().countNotifications(2) + "");
            messageCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the doctor info and stores it.
     */
    public static void requestDoctorInfo(Context context) {
        if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getDoctorId())) {
            String requestUrl = "http://backend.example/api/doctor/getInformation_v2?doctorId="
                    + AppPreferences.getInstance(context).getDoctorId() + "&appsecret=YOUR_APP_SECRET";
            Logger.log("=====requestUrl=====" + requestUrl);
            FastJsonRequest<DoctorAction> request = new FastJsonRequest<DoctorAction>(
                    0, requestUrl, DoctorAction.class,
                    new DoctorInfoListener(context),
                    new DoctorInfoErrorListener(context));
            SystemApplication.getInstance().addToRequestQueue(request);
        }
    }

    public static UserCenterFragment newInstance(Bundle args) {
        if (instance == null) {
            instance = new UserCenterFragment();
            instance.g(args);
        }
        return instance;
    }

    @Override
    public void K() {
        super.K();
    }

    @Override
    public void M() {
        super.M();
        de.greenrobot.event.c.a().c(this);
    }

    @Override
    protected void initData() {
    }

    public void openMessages() {
        a(new Intent(r(), MessageActivity.class));
    }

    void updateMarkVisibility() {
        if (!StringUtils.isBlank(AppPreferences.getInstance(context).getMarkTime())) {
            int days = DateUtils.compareToNow(DateUtils.fromMillis(Long.parseLong(AppPreferences.getInstance(context).getMarkTime())));
            if (days > 0) {
                markAngleView.setVisibility(View.VISIBLE);
            } else {
                markAngleView.setVisibility(View.GONE);
                return;
            }
        } else
            markAngleView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        de.greenrobot.event.c.a().a(this);
        userIconView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        orangeButton.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        clinicInfoLayout.setOnClickListener(this);
        learningZoneLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
        sickManageLayout.setOnClickListener(this);
        statusView.setOnClickListener(this);
        sickServiceLayout.setOnClickListener(this);
        payYearsLayout.setOnClickListener(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_user2, container, false);
    }

    void refreshProfile() {
        if (doctorBeen != null) {
            refreshUserInfo();
            double parseDouble = 0.0;
            if (!StringUtils.isBlank(doctorBeen.balance)) {
                parseDouble = Double.parseDouble(doctorBeen.balance);
                BigDecimal bd = new BigDecimal(parseDouble);
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                parseDouble = bd.doubleValue();
            }
            loadAvatar(doctorBeen.doctor.imgUrl);
        }
    }

    @Override
    protected void findViews(View parent) {
        loadingDialog = new LoadingDialog(r());
        doctorStore = AppPreferences.getInstance(r());
        titleView = (TextView) parent.findViewById(R.id.textView);
        titleView.setText(r().getResources().getString(R.string.user_center));
        orangeButton = (ImageButton) parent.findViewById(R.id.orenge_btn);
        backButton = (ImageButton) parent.findViewById(R.id.back_btn);
        userIconView = (RoundedImageView) parent.findViewById(R.id.user_icon);
        avatarView = (ImageView) parent.findViewById(R.id.imageView);
        markAngleView = (ImageView) parent.findViewById(R.id.mark_angle);
        nameLevelView = (TextView) parent.findViewById(R.id.name_level);

        sickManageLayout = (RelativeLayout) parent.findViewById(R.id.sick_manage_layout);
        scoreLayout = (RelativeLayout) parent.findViewById(R.id.score_layout);
        statusView = (TextView) parent.findViewById(R.id.current_status);
        messageCountView = (TextView) parent.findViewById(R.id.message_num);
        incomeLayout = (RelativeLayout) parent.findViewById(R.id.my_income_layout);
        clinicInfoLayout = (RelativeLayout) parent.findViewById(R.id.clinic_information_layout);
        learningZoneLayout = (RelativeLayout) parent.findViewById(R.id.learning_zone_layout);
        inviteLayout = (RelativeLayout) parent.findViewById(R.id.invite_colleagues_layout);
        sickServiceLayout = (RelativeLayout) parent.findViewById(R.id.sick_service);
        payYearsLayout = (RelativeLayout) parent.findViewById(R.id.pay_years);
        settingsLayout = (RelativeLayout) parent.findViewById(R.id.system_settings_layout);
        imageOptions = new f()
                .b(R.drawable.loading_img)
                .d(R.drawable.list_default_icon)
                .c(R.drawable.list_default_icon)
                .b(true)
                .d(true)
                .a(Bitmap.Config.ARGB_8888)
                .d();

        doctorBeen = doctorStore.loadDoctor();
        refreshProfile();
        requestToken();
        updateMessageBadge();
        updateMarkVisibility();
    }

    /**
     * Shows the avatar from the given url and starts loading a blurred copy for the background.
     *
     * @param icon The url that hosts the avatar.
     */
    void loadAvatar(final String icon) {
        avatarUrl = icon;
        if (!StringUtils.isBlank(icon)) {
            new Thread(avatarLoader).start();
            ImageLoader.getInstance().displayImage(icon, userIconView);
        }
    }

    /**
     * Uploads new avatar to the server, then proceeds to update the UI.
     *
     * @param avatar the new image, sent as the image parameter.
     */
    void uploadAvatar(final String avatar) {
        loadingDialog.showLoading();
        final String requestURl = "http://backend.example/api/doctor/updateAuthenticationInfo";
        Logger.log("requestURl====>" + requestURl);
        ImageUploadRequest request = new ImageUploadRequest(this, 1, requestURl
                , Msg.class, new ImageUpdateListener(this, avatar), new ImageUploadErrorListener(this),
                avatar);
        SystemApplication.getInstance().addToRequestQueue(request);
    }

    void refreshUserInfo() {
        doctorBeen = doctorStore.loadDoctor();

        if (doctorBeen != null) {
            if (doctorBeen.doctor.verify == DoctorBeen.VERIFY_CODE) {
                nameLevelView.setText(a(R.string.name_level, doctorBeen.doctor.accountName, doctorBeen.doctor.position));
                statusView.setText(b(R.string.verify_pass));
            } else {
                if (doctorBeen.doctor != null) {
                    nameLevelView.setText(doctorBeen.doctor.username);
                    if (!TextUtils.isEmpty(doctorBeen.doctor.serviceStatus)) {
                        if (Integer.parseInt(doctorBeen.doctor.serviceStatus) == 0) {
                            statusView.setText(b(R.string.verify_no));
                        } else if (Integer.parseInt(doctorBeen.doctor.serviceStatus) == 1) {
                            statusView.setText(b(R.string.verify_ing));
                        } else if (Integer.parseInt(doctorBeen.doctor.serviceStatus) == 3) {
                            statusView.setText(b(R.string.verify_never));
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(statusView.getText().toString())) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
        }
    }
    String token;

    void requestToken() {
        String requestUrl = "http://backend.example/api/doctor/getDoctorToken?doctorId=" + AppPreferences
                .getInstance(r()).getDoctorId() + "&appsecret=YOUR_APP_SECRET&timestampValue=" + System.currentTimeMillis();
        Logger.log("=====requestUrl=====" + requestUrl);
        ScoreErrorListener request = new ScoreErrorListener(UserCenterFragment.this,
                0, requestUrl, TokenBeen.class,
                new TokenListener(this),
                new TokenErrorListener(this));
        SystemApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void h() {
        super.h();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_icon:
                EventTracker.onEvent(r(), "userHead");
                ((MainActivity) r()).showPhotoPicker(r().getResources().getString(R.string.update_icon),
                        new AvatarUploadCallback(this),
                        false);
                break;
            case R.id.orenge_btn:
                EventTracker.onEvent(r(), "userInformation");
                messageCountView.setVisibility(View.GONE);
                a(new Intent(r(), MessageActivity.class));
                SystemApplication.getInstance().deleteNotifications(2);
                break;
            case R.id.current_status:
                EventTracker.onEvent(r(), "userAutho");
                if (doctorBeen.doctor.verify == DoctorBeen.VERIFY_CODE) {
                    a(new Intent(r(), RenZhengInfo.class));
                } else {
                    switch (Integer.parseInt(doctorBeen.doctor.serviceStatus)) {
                        case 0:
                            Intent intent2 = new Intent(r(), VerifyActivity.class);
                            intent2.putExtra("DoctorBeen", doctorBeen.doctor);
                            a(intent2, 5);
                            break;
                        case 3:
                            Intent intent1 = new Intent(r(), DoctorVerifyActivity.class);
                            intent1.putExtra("DoctorBeen", doctorBeen.doctor);
                            a(intent1);
                            break;
                        case 1:
                            Intent intent = new Intent(r(), VerifyActivity.class);
                            intent.putExtra("DoctorBeen", doctorBeen.doctor);
                            a(intent, 5);
                            break;
                    }
                }
                break;
            case R.id.back_btn:
                Intent intent = new Intent(r(), QrCodeActiviy.class);
                EventTracker.onEvent(r(), "userQuer");
                intent.putExtra("DoctorBeen", doctorBeen.doctor);
                a(intent);
                break;
            case R.id.my_income_layout:
                if (VideoChargeHelper.checkVerified(r())) {
                    EventTracker.onEvent(r(), "userIncome");
                    Intent intent1 = new Intent(r(), WebActivity.class);
                    intent1.putExtra("title", r().getResources().getString(R.string.my_income));
                    intent1.putExtra("url", "http://portal.example/income/index.html?doctorId=" + AppPreferences.getInstance
                            (r()).getDoctorId() + "&appsecret=YOUR_APP_SECRET");
                    a(intent1);
                }
                break;

            case R.id.clinic_information_layout:
                if (VideoChargeHelper.checkVerified(r())) {
                    EventTracker.onEvent(r(), "clinicseting");
                    DoctorBeen doctorBeen = AppPreferences.getInstance(r()).loadDoctor();
                    Intent intent1 = new Intent(r(), SeverSetActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("stopService", doctorBeen.doctor.stopService);
                    intent1.putExtras(bundle1);
                    a(intent1);
                }
                break;
            case R.id.sick_manage_layout:
                if (VideoChargeHelper.checkVerified(r())) {
                    a(new Intent(context, PatientManagementActivity.class));
                }
                break;
            case R.id.score_layout:
                EventTracker.onEvent(context, "FD_PC_integral");
                a(new Intent(r(), IntegralZoneActivity.class));
                break;
            case R.id.sick_service:
                EventTracker.onEvent(context, "FD_PC_HPV");
                Intent intent3 = new Intent(r(), WebActivity.class);
                intent3.putExtra("title", r().getResources().getString(R.string.sick_service));
                intent3.putExtra("url", "http://mobile.example/weikt/order/wholeCode.do?userId=" + AppPreferences
                        .getInstance(r()).getDoctorId());
                a(intent3);
                break;
            case R.id.pay_years:
                EventTracker.onEvent(context, "FD_PC_NIPT");
                Intent intent4 = new Intent(r(), WebActivity.class);
                intent4.putExtra("title", r().getResources().getString(R.string.pay_years));
                intent4.putExtra("url", "http://mobile.example/weikt/order/goodsPage.do?goodsId=89&doctorId="
                        + AppPreferences.getInstance(r()).getDoctorId());
                a(intent4);
                break;

            case R.id.learning_zone_layout:
                EventTracker.onEvent(r(), "userStudy");
                Intent intent2 = new Intent(r(), LearnZoneActivity.class);
                intent2.putExtra("DoctorBeen", doctorBeen);
                a(intent2);
                break;
            case R.id.invite_colleagues_layout:
                EventTracker.onEvent(r(), "userInvite");
                a(new Intent(r(), InviteDoctorActivity.class));
                break;
            case R.id.system_settings_layout:
                EventTracker.onEvent(r(), "userSetting");
                a(new Intent(r(), SetUserActivity.class));
                break;
        }
    }

    @de.greenrobot.event.n(a = ThreadMode.MainThread)
    public void refreshData(MarkEvent event) {
        updateMarkVisibility();
    }

    @de.greenrobot.event.n(a = ThreadMode.MainThread)
    public void refreshVerify(DoctorBeenRefresh event) {
        if (event.getVerify() == DoctorBeenRefresh.VERIFY) {
            refreshUserInfo();
        }
    }
}
