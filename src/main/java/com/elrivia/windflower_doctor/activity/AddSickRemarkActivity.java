/*
 * Diagnosis remark screen with two modes chosen by intent extras. With a UserBeen it is an
 * editable form that submits a new remark; with only a SickRemarkBeen it shows an existing remark
 * read-only and starts loadImagesTask on a new thread. Selected images live in the shared
 * PhotoState.bitmaps, which the grid adapter, the save path and the discard check all read. Save
 * goes through RemarkHandler when bitmaps exist and calls submitRemark directly otherwise. Back or
 * the Back key asks for confirmation through SureCancelPopup when there is unsaved content.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.SickRemarkAction;
import com.elrivia.windflower_doctor.entity.SickRemarkBeen;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.photo.GridImageAdapter;
import com.elrivia.windflower_doctor.photo.PhotoActivity;
import com.elrivia.windflower_doctor.photo.PhotoPickerPopup;
import com.elrivia.windflower_doctor.photo.PhotoState;
import com.elrivia.windflower_doctor.photo.PublishedActivity;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.MaxLengthWatcher;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class AddSickRemarkActivity extends PublishedActivity implements View.OnClickListener ,ApiConstants {


    private ImageButton backButton;
    private TextView titleView;
    private TextView saveView;
    private TextView userNameView;
    private EditText contentEdit;
    private UserBeen user;
    private GridView imageGrid;
    private Boolean edited = false;
    /**
     * Read by submitRemark, which sends it as a JSON array only when it holds at least one path.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();

    private final static int STATE_IDLE = 0;
    private final static int STATE_LOADING = 1;
    private final static int STATE_DONE = 2;
    private final static int STATE_ERROR = 3;

    SickRemarkBeen sickRemark;

    LoadingDialog loadingDialog;

    ImageUploadTask callback;
    /**
     * Bound to this activity; save sends it message 1 when bitmaps are present, instead of calling
     * submitRemark directly.
     */
    Handler handler = new RemarkHandler(this);

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        saveView.setOnClickListener(this);
        contentEdit.setOnClickListener(this);
        contentEdit.addTextChangedListener(new MaxLengthWatcher(this,
                2000, contentEdit));
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        // Default picker limit of three images for a new remark. fillForm resets it to the stored
        // image count in view mode, e.g. two stored images set it to 2.
        PhotoState.maxCount = 3;
        final Intent intent = getIntent();
        // getExtras() must be non-null, so a launch with no extras throws here. Either bean may be
        // absent, and which one is present selects the mode in fillForm.
        user = (UserBeen)intent.getExtras().getSerializable("userBeen");
        sickRemark = (SickRemarkBeen)intent.getExtras().getSerializable("sickRemarkBeen");
        backButton = (ImageButton)findViewById(R.id.back_btn);
        titleView = (TextView)findViewById(R.id.textView);
        saveView = (TextView)findViewById(R.id.save);
        userNameView = (TextView)findViewById(R.id.tv_user_name);
        contentEdit = (EditText) findViewById(R.id.et_sick_content);
        imageGrid = (GridView)findViewById(R.id.noScrollgridview);

        // With neither bean present fillForm is skipped, so the title, save visibility and grid
        // click listener stay unset.
        if(user != null || sickRemark != null) {
            fillForm();
        }

        initImageGrid();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                if (!StringUtils.isBlank(contentEdit.getText().toString().trim())) {
                    // With pending bitmaps the work passes to the handler, and the loading dialog
                    // is shown only if it is not already visible; with no images the remark is
                    // submitted at once.
                    if(PhotoState.bitmaps.size() > 0){
                        handler.sendEmptyMessage(1);
                        if(!loadingDialog.isShowing()){
                            loadingDialog.show();
                        }
                    } else {
                        submitRemark();
                    }
                }else {
                    Toast.makeText(context, "诊断内容不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.back_btn:
                // Unsaved text or images open the save/discard prompt; otherwise the activity
                // closes directly.
                if(hasUnsavedContent()) {
                    confirmDiscard();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first Back press (repeat count 0) with unsaved content opens the prompt, and
        // returning true consumes the key. Held-key repeats and all other keys go to the
        // superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0
                        && hasUnsavedContent()) {
            confirmDiscard();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sick_remark;
    }

    public void initImageGrid() {
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new GridImageAdapter(this, this);
        imageAdapter.update();
        imageGrid.setAdapter(imageAdapter);
    }


    private Boolean hasUnsavedContent() {
        Boolean result;
        // In view mode this clears the shared PhotoState.bitmaps as a side effect and reports
        // nothing unsaved, so Back leaves without a prompt. In edit mode, trimmed non-blank text
        // or at least one bitmap counts as unsaved.
        if(sickRemark != null) {
            PhotoState.bitmaps.clear();
            result = false;
        } else {
            result = !StringUtils.isBlank(contentEdit.getText().toString().trim()) ||
                    PhotoState.bitmaps.size() > 0 ? true : false;
        }
        return result;
    }

    private void confirmDiscard() {
        SureCancelPopup dialog=new SureCancelPopup(this,
                this.getResources().getString(R.string.diagnose_remark_is_save));
        // RemarkSaveCallback receives the popup's choice; the popup's text comes from the
        // diagnose_remark_is_save string.
        dialog.setCallback(new RemarkSaveCallback(this));
        dialog.show();
    }

    void onImageItemClick(AdapterView parent, View v, int position, long id) {
        // The cell one past the last bitmap opens the photo picker; e.g. with two bitmaps,
        // position 2 opens the picker while positions 0 and 1 open PhotoActivity on that index,
        // flagged isEdit in view mode.
        if (position == PhotoState.bitmaps.size()) {
            new PhotoPickerPopup(this, this, imageGrid);
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            if(sickRemark != null) {
                intent.putExtra("isEdit", true);
            }
            intent.putExtra("ID", position);
            startActivity(intent);
        }
    }

    /**
     * 填充表单信息
     */
    private void fillForm() {
        // Edit mode (user present) shows the save button and the user's name. View mode hides
        // save, fills the text and name from the remark, makes the text field unfocusable, and
        // either loads the images or hides the grid when there are none.
        titleView.setText("病情备注");
        saveView.setVisibility(View.VISIBLE);
        if(user != null) {
            userNameView.setText(user.getName());
        } else {
            saveView.setVisibility(View.GONE);
            contentEdit.setText(sickRemark.text);
            userNameView.setText(sickRemark.username);
            // images must be non-null here; an empty array hides the grid instead of starting the
            // loader thread.
            if(sickRemark.images.length > 0) {
                PhotoState.maxCount = sickRemark.images.length;
                new Thread(loadImagesTask).start();
            } else {
                imageGrid.setVisibility(View.GONE);
            }

            contentEdit.setFocusable(false);
            contentEdit.setFocusableInTouchMode(false);
        }

        imageGrid.setOnItemClickListener(this::onImageItemClick);

    }

    private Runnable loadImagesTask = new ImageLoadRunnable(this);

    /**
     * Opens a GET connection with a 5000 ms connect timeout and returns its input stream on HTTP
     * 200, and the caller must close that stream. Any other status closes the error stream if
     * there is one, disconnects and returns null, so callers must check for null. Android requires
     * this network call to run off the main thread.
     */
    public InputStream fetchImageStream(String path) throws IOException {
        InputStream result;
        URL url = new URL(path);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setConnectTimeout(5000);
        con.setRequestMethod("GET");
        if(con.getResponseCode() == 200){
            result = con.getInputStream();
        } else {
            InputStream errorStream = con.getErrorStream();
            if (errorStream != null) {
                errorStream.close();
            }
            con.disconnect();
            result = null;
        }
        return result;
    }

    void submitRemark() {
        HttpRequest.HttpMethod httpMethod = HttpRequest.HttpMethod.POST;
        String requestUrl = "http://api.consult-service.example/api/group/doctor/condition/create";

        LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);
        RemarkSubmitCallback callback=new RemarkSubmitCallback(this, new FastJsonParser(),
                SickRemarkAction.class);
        RequestBuilder reqBuild=new RequestBuilder(httpMethod,requestUrl,callback);
        // Each value is added as a query parameter of the POST. user.userId needs edit mode,
        // because user is null when only a SickRemarkBeen was passed.
        reqBuild.putQueryParam("doctorId", AppPreferences.getInstance(this).getDoctorId());
        reqBuild.putQueryParam("userId",user.userId);
        reqBuild.putQueryParam("text",contentEdit.getText().toString().trim());
        reqBuild.putQueryParam("appsecret","YOUR_APP_SECRET");
        reqBuild.putQueryParam("username",userNameView.getText().toString().trim());
        // The images parameter is a fastjson array string such as ["a","b"] and is left out
        // entirely when imagePaths is empty.
        if(imagePaths.size()>0) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(this.imagePaths);
            LogUtils.e("=======jsonArray.toString()=========" + jsonArray.toString());
            reqBuild.putQueryParam("images", jsonArray.toString());
        }
        RequestHelper.send(reqBuild);
    }



}
