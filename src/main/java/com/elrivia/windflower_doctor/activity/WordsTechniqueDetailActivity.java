/*
 * Shows the content of the SpeakartBeen passed under "SpeakartBeen" and offers a send action. Back
 * finishes with no result. Send finishes with result code 4 and the content in the "content"
 * extra, and the list screens forward that result to their own callers.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.SpeakartBeen;

public class WordsTechniqueDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView saveView;
    private ImageButton backBtn;
    private WebView webView;
    private TextView contentView;
    private SpeakartBeen speakart;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // The bean has to be present: its content is read a few lines below without a null check.
        speakart = (SpeakartBeen) intent.getSerializableExtra("SpeakartBeen");
        titleView = (TextView) findViewById(R.id.textView);
        saveView = (TextView) findViewById(R.id.tv_save);
        titleView.setText(getResources().getString(R.string.the_words_technique));
        // The title bar's tv_save slot is reused as the visible send button.
        saveView.setVisibility(View.VISIBLE);
        saveView.setText(getResources().getString(R.string.send));
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        contentView = (TextView) findViewById(R.id.words_technique_detail_text);
        contentView.setText(speakart.content);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_save:
                // Copying the launching Intent keeps its extras, so the result carries the
                // original SpeakartBeen along with "content".
                Intent intent = new Intent(getIntent());
                intent.putExtra("content", speakart.content);
                // Result code 4 is the value the list screens check for, together with request
                // code 4, before forwarding the result.
                setResult(4, intent);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wordstechniquedetail;
    }
}
