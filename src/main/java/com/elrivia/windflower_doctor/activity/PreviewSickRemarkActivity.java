/*
 * Shows an existing sickness remark. It reuses the add-remark layout, filling its title, text box
 * and image grid from a SickRemarkBeen passed as the serializable "sickRemarkBeen" extra. Grid
 * taps go to GridItemClickListener, and the back button finishes the screen through onClick.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.SickRemarkBeen;

import java.util.List;

public class PreviewSickRemarkActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backButton;
    private TextView titleText;
    private GridView imageGridView;

    private SickRemarkBeen sickRemark;
    private EditText remarkEditText;
    private List<String> imagePaths;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sick_remark;
    }

    private void bindGridListener() {
        // The item listener receives this activity, so it can reach the activity's state when a
        // grid cell is tapped.
        imageGridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    private void initTitleAndContent() {
        titleText.setText("病情备注");
        // Shows the remark's text field in the editable box; it depends on sickRemark already
        // being read from the intent.
        remarkEditText.setText(sickRemark.text);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_btn);
        titleText = (TextView) findViewById(R.id.textView);
        // getExtras() is null when the launcher attached no extras, which would throw here; this
        // screen needs the "sickRemarkBeen" extra to open.
        sickRemark = (SickRemarkBeen) getIntent().getExtras().getSerializable("sickRemarkBeen");
        remarkEditText = (EditText) findViewById(R.id.et_sick_content);
        imageGridView = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector stops grid cells from drawing the default pressed highlight.
        imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        bindGridListener();
        // Called last because it reads sickRemark, titleText and remarkEditText, all assigned
        // above; moving it earlier would dereference nulls.
        initTitleAndContent();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this handler, so any other id does nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
