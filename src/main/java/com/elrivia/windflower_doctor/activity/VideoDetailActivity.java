/*
 * Plays a single video passed in the intent as a serialized VideoBeen, using the VDVideoView
 * player, and shows its play count, author, hospital and description. initViews finds every view,
 * reads the extra and calls bindVideo. bindVideo prefers a downloaded local path when DbHelper
 * knows one, builds a one-item play list, and either starts playback or waits behind a Wi-Fi
 * notice. Clicks toggle the favorite through addWeixinHandlers, start or confirm a download, open
 * sharing, or resume playback. The collected flag, set from the server data, picks the add or
 * remove endpoint. Lifecycle callbacks, orientation changes and key events are forwarded to the
 * player.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.adapter.MaybeLikeAdapter;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.myuser.tools.BitmapHelper;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.AppUtils;
import com.elrivia.windflower_doctor.util.DbHelper;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.NetworkUtils;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.fresco.SimpleView;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sina.sinavideo.coreplayer.util.LogS;
import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.VDVideoView;
import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;
import com.sina.sinavideo.sdk.widgets.playlist.VDVideoPlayListView;
import com.umeng.analytics.MobclickAgent;

/** 视频详情播放页面*/
public class VideoDetailActivity extends ShareActivity implements View.OnClickListener,
        VDVideoExtListeners.OnVDVideoFrameADListener, VDVideoExtListeners.OnVDVideoInsertADListener, VDVideoExtListeners.OnVDVideoPlaylistListener, ApiConstants {

    /**
     * Package-private, like collected and video, so helper classes in this package that receive
     * this activity, such as the favorite and download callbacks, can reach them.
     */
    TextView collectionButton;
    private TextView playGoOnButton;
    private TextView downloadButton;
    private TextView shareButton;
    private RelativeLayout boxLayout;
    private TextView playNumView;
    private TextView authorView;
    private TextView infoView;
    private ImageView avatarView;
    private LinearLayout wifiStatusLayout;
    private TextView positionView;
    private ImageButton backButton;

    private String tag = "VideoDetailActivity";
    private VDVideoView videoView = null;
    /**
     * Starts from the video's isCollected value in bindVideo; a click only flips the button's
     * selected state, and addWeixinHandlers reads this flag to decide between adding and removing.
     */
    boolean collected = false;
    private boolean stateFlag = false;
    private String videoId;
    private String playUrl;
    private MaybeLikeAdapter adapter;
    Bitmap placeholderBitmap;
    VideoBeen video;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    /**
     * Fills the screen from one VideoBeen and hands a single-entry play list to the player. It
     * must run after initViews has found all views, since it writes to them and to videoView.
     */
    void bindVideo(VideoBeen video) {

        placeholderBitmap = BitmapHelper.fadeBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));

        // Looks up a downloaded copy keyed by the remote video URL; a non-blank result replaces
        // the remote URL as the play source.
        String localPath = DbHelper.getInstance(this).getLocalPath(video.video.videoUrl);
        if (!StringUtils.isBlank(localPath)) {
            playUrl = localPath;
        } else {
            playUrl = video.video.videoUrl;
        }
        Logger.debug("=====url======" + playUrl);

        if (StringUtils.isBlank(playUrl)) {
            playUrl = video.video.videoUrl;
        }

        videoId = video.video.id;

        VDVideoListInfo listinfo = new VDVideoListInfo();
        VDVideoInfo info;

        info = new VDVideoInfo();
        // A blank title is passed to the player as an empty string rather than null.
        String title = StringUtils.isBlank(video.video.title) ? "" : video.video.title;
        info.mTitle = title;
        info.mPlayUrl = playUrl;
        listinfo.addVideoInfo(info);

        String playNum1 = StringUtils.isBlank(video.video.playNum) ? "" : video.video.playNum;
        playNumView.setText(playNum1);
        // The video_author resource is formatted with three values in order: author, departments,
        // jobTitle.
        authorView.setText(String.format(context.getResources().getString(R.string.video_author),video.video.author,video.video.departments,video.video.jobTitle));
        // A blank description is replaced with fixed placeholder text saying there is no
        // introduction yet.
        String sinfo = StringUtils.isBlank(video.video.content) ? "暂无简介内容" : video.video.content;

        infoView.setText(sinfo);
        avatarView.setImageURI(Uri.parse(video.video.avatar));
        // Keeps the flag and the button's selected state in step with the server value, so the
        // first click sends the opposite action.
        if (video.video.isCollected) {
            collected = true;
            collectionButton.setSelected(true);
        } else {
            collectionButton.setSelected(false);
            collected = false;
        }
        positionView.setText(video.video.hospital);

        boxLayout.setFocusable(false);

        // 6. 设置播放列表监听
        videoView.setPlaylistListener(this);
        // 7. 绑定播放列表
        VDVideoPlayListView playListView = (VDVideoPlayListView) findViewById(R.id.play_list_view);
        if (playListView != null) {
            playListView.onVideoList(listinfo);
        }
        playListView.setVisibility(View.GONE);
        // 8. 使用VDVideoView打开播放列表
        videoView.open(this, listinfo);

        // 非本地文件且不在WiFi下时先显示提示，否则直接播放第一个视频
        if (!info.mPlayUrl.startsWith("file:") && !NetworkUtils.isWifiConnected(context)) {
            wifiStatusLayout.setVisibility(View.VISIBLE);

        } else {
            // Index 0 is the only entry in the list built above.
            videoView.play(0);
        }

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {

        backButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        playGoOnButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

        backButton = (ImageButton) findViewById(R.id.back_btn);
        videoView = (VDVideoView) findViewById(R.id.vv1);
        videoView.setVDVideoViewContainer((ViewGroup) videoView.getParent());

        collectionButton = (TextView) findViewById(R.id.collection);
        playNumView = (TextView) findViewById(R.id.playNum);
        downloadButton = (TextView) findViewById(R.id.download);
        authorView = (TextView) findViewById(R.id.author);
        infoView = (TextView) findViewById(R.id.video_info);

        playGoOnButton = (TextView) findViewById(R.id.play_go_on);

        boxLayout = (RelativeLayout) findViewById(R.id.layout_box);
        wifiStatusLayout = (LinearLayout) findViewById(R.id.wifi_status_layout);
        positionView = (TextView) findViewById(R.id.doc_postion_infor);
        avatarView = (SimpleView) findViewById(R.id.doc_image);
        shareButton = (TextView) findViewById(R.id.share_video);

        // The "VideoBeen" extra is required: bindVideo dereferences video.video at once, so a
        // missing extra makes the screen fail with a NullPointerException.
        video = (VideoBeen) getIntent().getSerializableExtra("VideoBeen");
        adapter = new MaybeLikeAdapter(context);

        // Called only after every findViewById above, because bindVideo writes into those views.
        bindVideo(video);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.collection:
                // Only the visual state flips here; collected itself is not changed in this
                // method, and addWeixinHandlers reads its old value to pick the request.
                if (collected) {
                    collectionButton.setSelected(false);
                } else {
                    collectionButton.setSelected(true);
                }
                addWeixinHandlers();
                break;
            case R.id.download:
                // On Wi-Fi the download starts directly. Otherwise a confirm popup with the
                // wifi_download_note text is shown, and VideoDetailDbCallback handles the user's
                // choice.
                if (NetworkUtils.isWifiConnected(context)) {
                    try {
                        DbHelper.getInstance(context).download(context, video);
                    } catch (DbException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String content = context.getResources().getString(R.string.wifi_download_note);
                    SureCancelPopup surePopup = new SureCancelPopup(this, content);
                    surePopup.setCallback(new VideoDetailDbCallback(this));
                    surePopup.show();
                }
                break;
            case R.id.share_video:
                AppUtils.showShareDialog(this, video.video.title, "观看大医手术/VIP视频，提升手术技能。敬请观看更多精彩内容！", video.video.shareurl);
                break;
            case R.id.play_go_on:
                // Hides the Wi-Fi notice and starts the single queued video that bindVideo held
                // back.
                wifiStatusLayout.setVisibility(View.GONE);
                videoView.play(0);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards each lifecycle step to the player so playback follows the activity's
        // visibility.
        videoView.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is opened in onResume and closed in onPause under the same name, so the
        // two calls stay paired.
        MobclickAgent.onPageStart("VideoDetailActivity");
        videoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoDetailActivity");
        videoView.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 3. 由于手机方向切换是，回调onConfigurationChanged函数,监听手机横竖状态
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            videoView.setIsFullScreen(true);
            LogS.e("VDVideoFullModeData", "onConfigurationChanged---横屏");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            videoView.setIsFullScreen(false);
            LogS.e("VDVideoFullModeData", "onConfigurationChanged---竖屏");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VDVideoViewController.getInstance(context);
        // Releases the player controller registered for this context when the screen is destroyed.
        VDVideoViewController.unRegister(context);
        System.gc();
    }

    @Override
    public void onFrameADPrepared(VDVideoInfo arg0) {
        Toast.makeText(this, "开始换图", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInsertADClick(VDVideoInfo arg0) {
        Toast.makeText(this, "插入广告被点击了", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInsertADStepOutClick(VDVideoInfo arg0) {
        Toast.makeText(this, "去掉广告被点击了", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player sees each key first; only when it returns false does the activity's default
        // handling run, for example back finishing the screen.
        boolean ret = videoView.onVDKeyDown(keyCode, event);
        return ret ? ret : super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPlaylistClick(VDVideoInfo info, int pos) {
        // A null info is only logged; play(pos) still runs with the given position.
        if (info == null) {
            LogS.e(tag, "info is null");
        }
        videoView.play(pos);
    }

    /**
     * Sends the favorite toggle. If collected is true it posts to the remove endpoint with type
     * "2". If false it posts to the add endpoint without a type. Both carry videoId and the stored
     * doctor id, and the reply goes to VideoDetailFavoriteCallback.
     */
    void addWeixinHandlers() {

        String adddress;
        if (collected) {
            adddress = "http://api.medvideo.example/server/one/opt/removeCollected.json";
        } else {
            adddress = "http://api.medvideo.example/server/one/opt/addCollected.json";
        }
        RequestBuilder builder = new RequestBuilder(HttpRequest.HttpMethod.POST, adddress, new VideoDetailFavoriteCallback(this, new FastJsonParser(), VideoBeen.class));
        builder.putBodyParam("appsecret", "YOUR_APP_SECRET");

        if (collected) {//如果收藏 就传 2
            builder.putBodyParam("type", "2");
        }

        builder.putBodyParam("videoId", videoId);
        builder.putBodyParam("docId", AppPreferences.getInstance(context).getDoctorId());

        RequestHelper.send(builder);
    }
}
