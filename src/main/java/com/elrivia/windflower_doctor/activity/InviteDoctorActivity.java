/*
 * Lets the doctor share an invite link through WeChat chat or Moments (via the ShareActivity
 * methods), an SMS draft, or the clipboard. initViews wires the views and at once requests the
 * doctor's invite link through addWeixinHandlers, handing the response to InviteShortUrlCallback
 * parsed as Msg. The share fields inviteUrl, shareTitle, shareContent and smsBody are
 * package-visible and never assigned within this class. Until something sets them, the click
 * actions pass null.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.WrapContentListView;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * The suppression covers android.content.ClipboardManager.setText, which the platform marks
 * deprecated in favour of setPrimaryClip.
 */
@SuppressWarnings("deprecation")
public class InviteDoctorActivity extends ShareActivity implements View.OnClickListener, ApiConstants {

    private TextView weChatView;
    private TextView titleView;
    private ImageButton backButton;

    private AppPreferences appPreferences;
    private WrapContentListView listView;
    private TextView messageView;
    private TextView copyView;
    private TextView friendCircleView;
    TextView inviteUrlView;

    /**
     * The link, title, body and SMS text that every share action reads; all stay null until
     * assigned from outside this class.
     */
    String inviteUrl;
    String shareTitle;
    String shareContent;
    String smsBody;
    String accountName;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        friendCircleView.setOnClickListener(this);
        weChatView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        copyView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        appPreferences = AppPreferences.getInstance(this);
        copyView = (TextView)findViewById(R.id.tv_copy);
        friendCircleView = (TextView)findViewById(R.id.tv_friendCircle);
        weChatView = (TextView) findViewById(R.id.tv_weiChat);
        messageView = (TextView) findViewById(R.id.tv_message);
        inviteUrlView = (TextView) findViewById(R.id.tv_inviteUrl);
        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText(getResources().getString(R.string.invite_doctor));
        backButton = (ImageButton) findViewById(R.id.back_btn);
        // The invite-link request is sent during view setup, so a share tapped before the callback
        // completes sees the fields still unset.
        addWeixinHandlers();
        accountName = appPreferences.getAccountName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_copy:
                ClipboardManager stringClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies inviteUrl as it stands at tap time, then confirms the copy with a short
                // toast.
                stringClipboard.setText(inviteUrl);
                Toast.makeText(this, "邀请链接已复制到剪贴板", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_friendCircle:
                shareToWeixinCircle(shareTitle, shareContent, inviteUrl);
                break;
            case R.id.tv_weiChat:
                shareToWeixin(shareTitle, shareContent, inviteUrl);
                break;
            case R.id.tv_message:
                // A bare "smsto:" URI opens the SMS composer with no recipient, and the "sms_body"
                // extra prefills the message.
                Uri uri = Uri.parse("smsto:");
                Intent intentMessage = new Intent(Intent.ACTION_SENDTO, uri);
                intentMessage.putExtra("sms_body", smsBody);
                startActivity(intentMessage);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_doctor;
    }

    /**
     * Builds a GET to the invite-link service with the appsecret and doctorId query parameters.
     * The request goes out through RequestHelper, and the callback receives this activity plus a
     * FastJsonParser targeting Msg.
     */
    void addWeixinHandlers() {
        HttpRequest.HttpMethod requestMethod = HttpRequest.HttpMethod.GET;
        String requestUrl = "http://invite.other.health-site.example/invitor/getDoctorUrl";
        Logger.log("========requestUrl========="+requestUrl);
        InviteShortUrlCallback callBack = new InviteShortUrlCallback(this, new FastJsonParser(), Msg.class);
        RequestBuilder requestBuilder = new RequestBuilder(requestMethod, requestUrl, callBack);
        requestBuilder.putQueryParam("appsecret", "YOUR_APP_SECRET");
        requestBuilder.putQueryParam("doctorId", appPreferences.getDoctorId());
        RequestHelper.send(requestBuilder);
    }

}
