/*
 * Lists the entries of a SpeakartClassification passed as "responseInfo". initViews builds the
 * adapter and reads the classification, and initListeners then fills the adapter from its data
 * list, so the two must run in that order. Item clicks go to WordsTechniqueItemClickListener. A
 * result with request code 4 and result code 4 is handed unchanged to this screen's own caller,
 * and the screen then finishes.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.SpeakartClassification;
import com.elrivia.windflower_doctor.view.PullToCustomListView;

public class WordsTechniqueActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageButton backBtn;
    private PullToCustomListView listView;
    private ListView listWidget;
    private WordsTechniqueAdapter adapter;
    SpeakartClassification classification;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        // Fills the list here, after initViews has created the adapter. A missing classification
        // or an empty data list leaves the list empty.
        if (classification != null && classification.data.size() > 0) {
            adapter.addItems(classification.data);
        }
        backBtn.setOnClickListener(this);
        listView.setOnItemClickListener(new WordsTechniqueItemClickListener(this));
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        classification = (SpeakartClassification) intent.getSerializableExtra("responseInfo");
        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText(getResources().getString(R.string.the_words_technique));
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        listView = (PullToCustomListView) findViewById(R.id.custom_list);
        listWidget = (ListView) listView.getRefreshableView();
        adapter = new WordsTechniqueAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the child's result code 4 and its data Intent up unchanged, so the chosen text
        // travels back through every screen in the chain.
        if (requestCode == 4 && resultCode == 4) {
            setResult(resultCode,data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, so any click finishes
        // the screen.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_words_technique;
    }
}
