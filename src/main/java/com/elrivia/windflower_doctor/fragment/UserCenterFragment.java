/*
 * Runs the doctor's user-center screen. findViews looks up the views and loads the stored doctor
 * from AppPreferences, then fills in the name and status, starts loading the avatar, requests a
 * token and updates the message badge and mark icon. initListeners routes clicks to onClick and
 * registers with EventBus. A new avatar flows from a click through MainActivity.startCapture,
 * AvatarUploadCallback, uploadAvatar and ImageUpdateListener, which saves the new url and calls
 * loadAvatar to show it and blur a copy on a background thread. Static fields hold the single
 * instance and the badge view, and the destroy callbacks clear them.
 */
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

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
    /**
     * The shared fragment that newInstance returns. onDestroy clears it only when this object is
     * the one held, so a newer instance is never wiped by an older one.
     */
    private static UserCenterFragment instance;
    /**
     * Static so that updateMessageBadge works without an instance. findViews sets it and
     * onDestroyView sets it back to null, which turns later badge updates into no-ops.
     */
    private static TextView messageCountView;
    /**
     * Package-visible because the upload listeners dismiss it; findViews creates it.
     */
    LoadingDialog loadingDialog;
    // Avatar
    ImageView avatarView;
    /**
     * Written on the loader thread by AvatarLoadRunnable, not on the UI thread.
     */
    Bitmap avatarBitmap;
    /**
     * One runnable serves every loadAvatar call. Each new Thread runs it against whatever
     * avatarUrl holds when it runs.
     */
    Runnable avatarLoader = new AvatarLoadRunnable(this);
    /**
     * The last url passed to loadAvatar; avatarLoader reads it on its own thread.
     */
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
    private DisplayImageOptions imageOptions;
    /**
     * AppPreferences instance taken in findViews and used to load and save the doctor.
     */
    AppPreferences doctorStore;
    /**
     * Cached doctor from doctorStore, null when nothing is stored. refreshUserInfo reloads it, and
     * ImageUpdateListener edits its imgUrl before saving it back.
     */
    DoctorBeen doctorBeen;
    private TextView statusView;

    /**
     * Called on the loader thread. BlurHelper does the blur there, off the UI thread, and only the
     * setImageDrawable step is posted to avatarView so the view is touched on its own thread.
     */
    void setBlurredAvatar(Bitmap avatar) {
        final Bitmap blurred = BlurHelper.blurBitmap(getActivity(), avatar, 15);
        final BitmapDrawable avatarDrawable = new BitmapDrawable(blurred);
        avatarView.post(new AvatarDrawableRunnable(this, avatarDrawable));
    }

    /**
     * Shows the count SystemApplication reports for notifications under 2, the same group the
     * orenge_btn click deletes. The badge is hidden when that count is zero or less. It returns at
     * once when no badge view is attached, which is the case before findViews and after
     * onDestroyView.
     */
    public static void updateMessageBadge() {
        if (messageCountView == null) {
            return;
        }
        if (SystemApplication.getInstance().countNotifications(2) > 0) {
            Logger.log("=====MESSAGE_NOTIFICATION=====" + SystemApplication.getInstance().countNotifications(2));
            messageCountView.setText(SystemApplication.getInstance().countNotifications(2) + "");
            messageCountView.setVisibility(View.VISIBLE);
        } else {
            messageCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the doctor info and stores it.
     */
    public static void requestDoctorInfo(Context context) {
        // Does nothing when no doctor id is stored. The request is a GET (Volley method 0) with
        // the id and app secret in the query. The log line cuts the URL before the appsecret
        // parameter so the secret stays out of the log. No result is returned: DoctorInfoListener
        // saves the doctor and DoctorInfoErrorListener toasts failures.
        if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getDoctorId())) {
            String requestUrl = "https://backend.example/api/doctor/getInformation_v2?doctorId="
                    + AppPreferences.getInstance(context).getDoctorId() + "&appsecret=YOUR_APP_SECRET";
            Logger.log("=====requestUrl=====" + requestUrl.substring(0, requestUrl.indexOf("&appsecret=")));
            FastJsonRequest<DoctorAction> request = new FastJsonRequest<DoctorAction>(
                    0, requestUrl, DoctorAction.class,
                    new DoctorInfoListener(context),
                    new DoctorInfoErrorListener(context));
            SystemApplication.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Arguments apply only when the instance is first created. For example, newInstance(a)
     * followed by newInstance(b) returns the same fragment, which still holds a, until onDestroy
     * clears the instance.
     */
    public static UserCenterFragment newInstance(Bundle args) {
        if (instance == null) {
            instance = new UserCenterFragment();
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This undoes the register in initListeners, so the next view creation can register again
        // and events stop reaching views that are gone.
        EventBus.getDefault().unregister(this);
        // With the static badge view cleared, updateMessageBadge is a no-op until findViews sets
        // it again.
        messageCountView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void initData() {
    }

    public void openMessages() {
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    void updateMarkVisibility() {
        // The stored mark time is parsed as a long, so a non-numeric value makes parseLong throw.
        // The mark icon shows when no mark time is stored or when DateUtils reports a day
        // difference above zero. It hides when that difference is zero or less.
        if (!StringUtils.isBlank(AppPreferences.getInstance(context).getMarkTime())) {
            int days = DateUtils.dayDifference(DateUtils.toDayIndex(Long.parseLong(AppPreferences.getInstance(context).getMarkTime())));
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
        // Registering lets the onEventMainThread methods below receive MarkEvent and
        // DoctorBeenRefresh; onDestroyView undoes it.
        EventBus.getDefault().register(this);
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
        // Runs only when a doctor was already loaded. refreshUserInfo then reloads doctorBeen from
        // storage, so the checks below see the stored copy.
        if (doctorBeen != null) {
            refreshUserInfo();
            // A blank balance leaves 0.0. Otherwise the balance is rounded half-up to two places,
            // so "3.14159" becomes 3.14.
            double parseDouble = 0.0;
            if (!StringUtils.isBlank(doctorBeen.balance)) {
                parseDouble = Double.parseDouble(doctorBeen.balance);
                BigDecimal bd = new BigDecimal(parseDouble);
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                parseDouble = bd.doubleValue();
            }
            if (doctorBeen.doctor != null) {
                loadAvatar(doctorBeen.doctor.imgUrl);
            }
        }
    }

    @Override
    protected void findViews(View parent) {
        // The dialog and the store are created first because the steps at the end of this method
        // use doctorStore and the upload listeners use loadingDialog.
        loadingDialog = new LoadingDialog(getActivity());
        doctorStore = AppPreferences.getInstance(getActivity());
        titleView = (TextView) parent.findViewById(R.id.textView);
        titleView.setText(getActivity().getResources().getString(R.string.user_center));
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
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_img)
                .showImageOnFail(R.drawable.list_default_icon)
                .showImageForEmptyUri(R.drawable.list_default_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        // Order matters here. doctorBeen must be loaded before refreshProfile, which does nothing
        // when it is null. The badge and mark updates need messageCountView and markAngleView,
        // which are found above.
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
        // avatarUrl is set before the thread starts because AvatarLoadRunnable reads the field,
        // not the parameter. A blank url only records the value and starts nothing, so the images
        // already shown stay. Otherwise two loads run: the blur thread for the background, and
        // ImageLoader's display into userIconView.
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
        // The dialog is shown first, and whichever listener gets the result closes it:
        // ImageUpdateListener or ImageUploadErrorListener. Method 1 is POST in Volley. The avatar
        // string goes both into ImageUploadRequest as the image parameter and into
        // ImageUpdateListener, which saves it as the doctor's imgUrl on success.
        loadingDialog.show();
        final String requestURl = "http://backend.example/api/doctor/updateAuthenticationInfo";
        Logger.log("requestURl====>" + requestURl);
        ImageUploadRequest request = new ImageUploadRequest(this, 1, requestURl
                , Msg.class, new ImageUpdateListener(this, avatar), new ImageUploadErrorListener(this),
                avatar);
        SystemApplication.getInstance().addToRequestQueue(request);
    }

    void refreshUserInfo() {
        // Verified doctors, whose verify equals VERIFY_CODE, get name and position with the passed
        // status. Others get their username and a status chosen from serviceStatus: 0 gives
        // verify_no, 1 verify_ing and 3 verify_never. Any other number, or an empty string, leaves
        // the status text as it was. A non-numeric value makes parseInt throw.
        doctorBeen = doctorStore.loadDoctor();

        if (doctorBeen != null) {
            if (doctorBeen.doctor != null && doctorBeen.doctor.verify == DoctorBeen.VERIFY_CODE) {
                nameLevelView.setText(getString(R.string.name_level, doctorBeen.doctor.accountName, doctorBeen.doctor.position));
                statusView.setText(getString(R.string.verify_pass));
            } else {
                if (doctorBeen.doctor != null) {
                    nameLevelView.setText(doctorBeen.doctor.username);
                    if (!TextUtils.isEmpty(doctorBeen.doctor.serviceStatus)) {
                        if (Integer.parseInt(doctorBeen.doctor.serviceStatus) == 0) {
                            statusView.setText(getString(R.string.verify_no));
                        } else if (Integer.parseInt(doctorBeen.doctor.serviceStatus) == 1) {
                            statusView.setText(getString(R.string.verify_ing));
                        } else if (Integer.parseInt(doctorBeen.doctor.serviceStatus) == 3) {
                            statusView.setText(getString(R.string.verify_never));
                        }
                    }
                }
            }
        }
        // Visibility follows the text. For example, serviceStatus 2 with no earlier text hides the
        // status view.
        if (TextUtils.isEmpty(statusView.getText().toString())) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Set by TokenListener when the token request succeeds; null until then.
     */
    String token;

    void requestToken() {
        // GET request keyed by the stored doctor id; the current time in the query makes each URL
        // differ. The log copy replaces the appsecret value with asterisks. TokenListener handles
        // the reply asynchronously and sets the token and the cookie.
        String requestUrl = "https://backend.example/api/doctor/getDoctorToken?doctorId=" + AppPreferences
                .getInstance(getActivity()).getDoctorId() + "&appsecret=YOUR_APP_SECRET&timestampValue=" + System.currentTimeMillis();
        Logger.log("=====requestUrl=====" + requestUrl.replaceAll("appsecret=[^&]*", "appsecret=***"));
        FastJsonRequest<TokenBeen> request = new FastJsonRequest<TokenBeen>(
                0, requestUrl, TokenBeen.class,
                new TokenListener(this),
                new TokenErrorListener(this));
        SystemApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The host activity must be a MainActivity for this cast. The captured photo comes
            // back through AvatarUploadCallback to uploadAvatar.
            case R.id.user_icon:
                EventTracker.onEvent(getActivity(), "userHead");
                ((MainActivity) getActivity()).startCapture(getActivity().getResources().getString(R.string.update_icon),
                        new AvatarUploadCallback(this),
                        false);
                break;
            case R.id.orenge_btn:
                EventTracker.onEvent(getActivity(), "userInformation");
                // Hides the badge and deletes the notifications under 2, the same count
                // updateMessageBadge shows, when the message screen opens.
                messageCountView.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), MessageActivity.class));
                SystemApplication.getInstance().deleteNotifications(2);
                break;
            case R.id.current_status:
                EventTracker.onEvent(getActivity(), "userAutho");
                // Needs doctorBeen and its doctor to be loaded. Verified doctors open
                // RenZhengInfo. Others branch on serviceStatus: 0 and 1 open VerifyActivity for a
                // result with request code 5, 3 opens DoctorVerifyActivity, and any other value
                // does nothing.
                if (doctorBeen.doctor.verify == DoctorBeen.VERIFY_CODE) {
                    startActivity(new Intent(getActivity(), RenZhengInfo.class));
                } else {
                    switch (Integer.parseInt(doctorBeen.doctor.serviceStatus)) {
                        case 0:
                            Intent intent2 = new Intent(getActivity(), VerifyActivity.class);
                            intent2.putExtra("DoctorBeen", doctorBeen.doctor);
                            startActivityForResult(intent2, 5);
                            break;
                        case 3:
                            Intent intent1 = new Intent(getActivity(), DoctorVerifyActivity.class);
                            intent1.putExtra("DoctorBeen", doctorBeen.doctor);
                            startActivity(intent1);
                            break;
                        case 1:
                            Intent intent = new Intent(getActivity(), VerifyActivity.class);
                            intent.putExtra("DoctorBeen", doctorBeen.doctor);
                            startActivityForResult(intent, 5);
                            break;
                    }
                }
                break;
            case R.id.back_btn:
                Intent intent = new Intent(getActivity(), QrCodeActiviy.class);
                EventTracker.onEvent(getActivity(), "userQuer");
                intent.putExtra("DoctorBeen", doctorBeen.doctor);
                startActivity(intent);
                break;
            case R.id.my_income_layout:
                // The income, clinic and patient entries open only when
                // VideoChargeHelper.checkVerified allows it.
                if (VideoChargeHelper.checkVerified(getActivity())) {
                    EventTracker.onEvent(getActivity(), "userIncome");
                    Intent intent1 = new Intent(getActivity(), WebActivity.class);
                    intent1.putExtra("title", getActivity().getResources().getString(R.string.my_income));
                    intent1.putExtra("url", "http://portal.example/income/index.html?doctorId=" + AppPreferences.getInstance
                            (getActivity()).getDoctorId() + "&appsecret=YOUR_APP_SECRET");
                    startActivity(intent1);
                }
                break;

            case R.id.clinic_information_layout:
                if (VideoChargeHelper.checkVerified(getActivity())) {
                    EventTracker.onEvent(getActivity(), "clinicseting");
                    // This local shadows the field, so stopService is read from a fresh stored
                    // copy and not from the cached doctorBeen.
                    DoctorBeen doctorBeen = AppPreferences.getInstance(getActivity()).loadDoctor();
                    Intent intent1 = new Intent(getActivity(), SeverSetActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("stopService", doctorBeen.doctor.stopService);
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                }
                break;
            case R.id.sick_manage_layout:
                if (VideoChargeHelper.checkVerified(getActivity())) {
                    startActivity(new Intent(context, PatientManagementActivity.class));
                }
                break;
            case R.id.score_layout:
                EventTracker.onEvent(context, "FD_PC_integral");
                startActivity(new Intent(getActivity(), IntegralZoneActivity.class));
                break;
            case R.id.sick_service:
                EventTracker.onEvent(context, "FD_PC_HPV");
                // WebActivity gets its page title and its url through the title and url extras.
                Intent intent3 = new Intent(getActivity(), WebActivity.class);
                intent3.putExtra("title", getActivity().getResources().getString(R.string.sick_service));
                intent3.putExtra("url", "http://mobile.example/weikt/order/wholeCode.do?userId=" + AppPreferences
                        .getInstance(getActivity()).getDoctorId());
                startActivity(intent3);
                break;
            case R.id.pay_years:
                EventTracker.onEvent(context, "FD_PC_NIPT");
                Intent intent4 = new Intent(getActivity(), WebActivity.class);
                intent4.putExtra("title", getActivity().getResources().getString(R.string.pay_years));
                intent4.putExtra("url", "http://mobile.example/weikt/order/goodsPage.do?goodsId=89&doctorId="
                        + AppPreferences.getInstance(getActivity()).getDoctorId());
                startActivity(intent4);
                break;

            case R.id.learning_zone_layout:
                EventTracker.onEvent(getActivity(), "userStudy");
                Intent intent2 = new Intent(getActivity(), LearnZoneActivity.class);
                // Passes the whole DoctorBeen, unlike the QR and verify screens, which get only
                // doctorBeen.doctor.
                intent2.putExtra("DoctorBeen", doctorBeen);
                startActivity(intent2);
                break;
            case R.id.invite_colleagues_layout:
                EventTracker.onEvent(getActivity(), "userInvite");
                startActivity(new Intent(getActivity(), InviteDoctorActivity.class));
                break;
            case R.id.system_settings_layout:
                EventTracker.onEvent(getActivity(), "userSetting");
                startActivity(new Intent(getActivity(), SetUserActivity.class));
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread while the fragment is registered. It re-checks the
     * mark icon against the stored mark time.
     */
    public void onEventMainThread(MarkEvent event) {
        updateMarkVisibility();
    }

    public void onEventMainThread(DoctorBeenRefresh event) {
        // Only events whose verify value equals DoctorBeenRefresh.VERIFY reload the doctor and
        // status; all others are ignored. The avatar is not reloaded here.
        if (event.getVerify() == DoctorBeenRefresh.VERIFY) {
            refreshUserInfo();
        }
    }
}
