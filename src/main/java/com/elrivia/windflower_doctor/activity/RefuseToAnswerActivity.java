/*
 * A doctor declines a question on this screen. The question id comes in as an intent extra. On
 * submit, the code checks that reasonText is non-blank and that the last radio option, if checked,
 * has typed text in reasonEditText. It then posts the refusal, and RefuseToAnswerCallback handles
 * the response parsed into Msg.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 拒绝回答问题
 */
public class RefuseToAnswerActivity extends BaseActivity implements View.OnClickListener, ApiConstants {

    private TextView titleTextView;
    private View backButton;
    private TextView noteTextView;
    private Button submitButton;
    /**
     * Package-private, so RefuseRadioListener and the callback, which are handed this activity,
     * can reach these fields.
     */
    EditText reasonEditText;
    RadioGroup reasonRadioGroup;
    /**
     * The option whose reason is taken from reasonEditText instead of from its own label.
     */
    RadioButton lastRadioButton;
    /**
     * Starts as null. Submit stops with a toast while it is null or blank.
     */
    String reasonText = null;
    private String questionId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refuse_to_answer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read once here and passed unchanged as the questionId query parameter when submitting.
        questionId = getIntent().getStringExtra("questionId");
    }

    @Override
    protected void initViews() {
        titleTextView = (TextView) findViewById(R.id.textView);
        titleTextView.setText(getResources().getString(R.string.refuse_to_answer));
        backButton = findViewById(R.id.back_btn);
        noteTextView = (TextView) findViewById(R.id.note_tv);
        noteTextView.setText(getResources().getString(R.string.select_refuse_answer_reason));
        submitButton = (Button) findViewById(R.id.submit_Button);
        reasonEditText = (EditText) findViewById(R.id.reason_et);
        reasonRadioGroup = (RadioGroup) findViewById(R.id.reason_radio_group);
        lastRadioButton = (RadioButton) findViewById(R.id.last_rb);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        reasonRadioGroup.setOnCheckedChangeListener(new RefuseRadioListener(this));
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
            case R.id.submit_Button:
                // The reason check comes first, so an unset reasonText stops submit before the
                // radio group is inspected.
                if (StringUtils.isBlank(reasonText)) {
                    Toast.makeText(context, context.getResources().getString(R.string.select_refuse_answer_reason), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The identity comparison with lastRadioButton holds because findViewById returns
                // the same view instance that initViews stored.
                RadioButton rb = (RadioButton) findViewById(reasonRadioGroup.getCheckedRadioButtonId());
                // Choosing the last option requires typed text, and a reason made only of spaces
                // is rejected by the trim.
                if (rb == lastRadioButton && StringUtils.isBlank(reasonEditText.getText().toString().trim())) {
                    Toast.makeText(context, context.getResources().getString(R.string.refuse_answer_reason_not_be_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                submitRefuse(rb);
                break;
            default:
                break;
        }
    }

    void submitRefuse(RadioButton rb) {
        RefuseToAnswerCallback callback = new RefuseToAnswerCallback(this, new FastJsonParser(), Msg.class);
        RequestBuilder builder = new RequestBuilder(HttpMethod.POST, "http://api.clinic.example/api/ask/doctor/refuse", callback);
        builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
        builder.putQueryParam("doctorId", AppPreferences.getInstance(this).getDoctorId());
        builder.putQueryParam("questionId", questionId);
        // The content is the trimmed typed text for the last option and the trimmed label of the
        // checked button otherwise. A button labelled " Busy " sends "Busy".
        if (rb == lastRadioButton) {
            builder.putQueryParam("content", reasonEditText.getText().toString().trim());
        } else {
            builder.putQueryParam("content", rb.getText().toString().trim());
        }
        RequestHelper.send(builder);
    }
}
