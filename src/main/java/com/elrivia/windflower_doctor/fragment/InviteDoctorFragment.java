/*
 * Shows a doctor's invite link and lets it be copied or shared. findViews binds the views, reads
 * the doctor id from AppPreferences and calls requestInviteUrl, whose InviteCallback later writes
 * inviteUrl and inviteUrlView. initListeners routes the four buttons to onClick, which reads
 * inviteUrl for the clipboard, two ShareBaseFragment share helpers and an SMS draft. inviteUrl
 * stays null until a request succeeds. getInstance keeps a single static instance.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.InviteExplain;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.WrapContentListView;
import com.lidroid.xutils.http.client.HttpRequest;

public class InviteDoctorFragment extends ShareBaseFragment implements View.OnClickListener, ApiConstants {

    private WrapContentListView doctorList;
    private TextView messageButton;
    private TextView friendCircleButton;
    private TextView weChatButton;
    private TextView copyButton;

    /**
     * Package-private so InviteCallback can store the link and display it.
     */
    String inviteUrl;
    TextView inviteUrlView;

    /**
     * Supplies the doctor id sent with the invite request.
     */
    private AppPreferences userManager;

    /**
     * Creates the fragment and applies args only on the first call; later calls return the stored
     * instance unchanged.
     */
    public static InviteDoctorFragment getInstance(Bundle args){
        if (instance==null){
            instance=new InviteDoctorFragment();
            instance.setArguments(args);
        }
        return instance;
    }

    private static InviteDoctorFragment instance;



    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

        // Relies on findViews having assigned these buttons; each of them goes to onClick.
        friendCircleButton.setOnClickListener(this);
        weChatButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_invite_doctor, container, false);
    }

    /**
     * Starts the InviteExplain activity from the hosting activity.
     */
    public void openExplain(){
        Intent intent = new Intent(getActivity(), InviteExplain.class);
        startActivity(intent);
    }

    @Override
    protected void findViews(View rootView) {
        userManager = AppPreferences.getInstance(getActivity());
        copyButton = (TextView)rootView.findViewById(R.id.tv_copy);
        friendCircleButton = (TextView)rootView.findViewById(R.id.tv_friendCircle);
        weChatButton = (TextView)rootView.findViewById(R.id.tv_weiChat);
        messageButton=(TextView)rootView.findViewById(R.id.tv_message);
        inviteUrlView = (TextView)rootView.findViewById(R.id.tv_inviteUrl);
        // Sends the invite request once the views are bound, so inviteUrlView exists before
        // InviteCallback writes to it.
        requestInviteUrl();
    }

    /**
     * Builds a GET request with two query parameters, appsecret and the doctor id, and hands it to
     * RequestHelper. The result arrives in InviteCallback, parsed into Msg by FastJsonParser, not
     * in this method.
     */
    void requestInviteUrl(){

        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        String requestUrl = "http://invite.doctorapp.example/invitor/getDoctorUrl";

        Logger.log("========requestUrl=========" + requestUrl);

        InviteCallback inviteCallback = new InviteCallback(this, new FastJsonParser(), Msg.class);

        RequestBuilder requestBuilder = new RequestBuilder(method, requestUrl, inviteCallback);
        requestBuilder.putQueryParam("appsecret", "APP_SECRET_PLACEHOLDER");
        requestBuilder.putQueryParam("doctorId", userManager.getDoctorId());

        RequestHelper.send(requestBuilder);
    }

    @Override
    protected void restoreState(Bundle savedState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_copy:
                // Copies the current inviteUrl as plain text through
                // android.content.ClipboardManager.
                ClipboardManager cm = (ClipboardManager)context.getSystemService(context.CLIPBOARD_SERVICE);
                cm.setText(inviteUrl);
                Toast.makeText(getActivity(), "邀请链接已复制到剪贴板", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_friendCircle:
                // Passes three values to the superclass share helper: a title made of a fixed
                // prefix plus inviteUrl, a fixed description and a fixed page link.
                shareToWeixinCircle("青禾医生分享链接——" + inviteUrl ,"大帅~","http://test.sharedemo.example/index.php?app=w3g&mod=Index&act=postdetail&post_id=15415&uid=250092");
                break;

            case R.id.tv_weiChat:
                // Shares the prefixed link as the title, with the other two arguments empty.
                shareToWeixin("分享链接——" + inviteUrl,"", "");
                break;

            case R.id.tv_message:
                // An smsto: URI with no number opens an SMS composer with the link prefilled
                // through the sms_body extra, leaving the recipient to be chosen.
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", inviteUrl);
                startActivity(intent);
                break;
        }
    }


}
