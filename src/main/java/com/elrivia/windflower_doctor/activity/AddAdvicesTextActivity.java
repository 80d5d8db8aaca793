/*
 * Screen for writing advice to one user. initViews finds the views, labels the save button, reads
 * askId, user_id and userName from the launching intent and shows the name. Save calls sendAdvice,
 * which trims the theme and content, shows the loading indicator and queues an AdviceRequest on
 * the application's request queue, with AdviceSubmitListener and AdviceErrorListener as callbacks.
 * Back simply calls onBackPressed.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.Msg;

public class AddAdvicesTextActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView saveButton;
    private TextView userNameView;
    private TextView themeView;
    private TextView contentView;
    private String askId, userName;
    String userId;


    @Override
    protected void initExtra() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        // saveButton is assigned in initViews, so that method must have run first or this throws a
        // NullPointerException.
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        titleView = (TextView)findViewById(R.id.textView);
        saveButton = (TextView)findViewById(R.id.tv_save);
        userNameView = (TextView)findViewById(R.id.somebody);
        themeView = (TextView) findViewById(R.id.theme);
        contentView = (TextView) findViewById(R.id.text);

        saveButton.setText("提交");
        saveButton.setVisibility(View.VISIBLE);

        Intent mIntent = getIntent();
        askId = mIntent.getStringExtra("askId");
        userId = mIntent.getStringExtra("user_id");
        userName = mIntent.getStringExtra("userName");
        userNameView.setText(userName);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    @Override
    public void onClick(View v) {
        // Both views reach this method because initListeners registers the activity as their
        // listener; any other id falls through to default and does nothing.
        switch (v.getId()){
            case R.id.back_btn:
                onBackPressed();
                break;

            case R.id.tv_save:
                sendAdvice();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_advices_text;
    }

    /**
     * 提交医嘱内容
     */
    void sendAdvice(){

        // Both fields are trimmed, so leading and trailing whitespace never reaches the request,
        // and an empty field is passed as an empty string.
        String titleStr = themeView.getText().toString().trim();

        String textStr = contentView.getText().toString().trim();

        showLoading();

        AdviceRequest request = new AdviceRequest(this,
                1,"http://service.advice-center.example/common/opt/sendDocAdvice.json", Msg.class,
                new AdviceSubmitListener(this) ,new AdviceErrorListener(this),
                titleStr,textStr);

        SystemApplication.getInstance().addToRequestQueue(request);
    }

}
