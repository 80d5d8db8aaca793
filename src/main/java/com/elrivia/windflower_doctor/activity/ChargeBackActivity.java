/*
 * Lets the doctor pick a reason for a charge-back on an order and post it to the server. initViews
 * reads the order from the launching intent and binds the views, and initListeners wires the back
 * and submit buttons, the radio group and a length watcher on the free-text field. On submit,
 * onClick checks that a reason was chosen and, for the free-text case, that text was entered.
 * submitChargeBack then sends the order number and the reason text, and ChargeBackRequestListener
 * handles the response.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.MaxLengthWatcher;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

/**
 * 拒绝回答Activity
 */
public class ChargeBackActivity extends BaseActivity implements View.OnClickListener, ApiConstants {

    private TextView      titleTextView;      // 标题
    private ImageButton   backButton;         // title里关闭按钮
    private TextView      noteTextView;
    private Button        submitButton;
    EditText              reasonEditText;
    RadioGroup            reasonRadioGroup;
    /**
     * The radio choice whose reason is taken from reasonEditText rather than from the button's own
     * label.
     */
    RadioButton lastRadioButton;
    RadioButton otherRadioButton;
    LoadingDialog         dialog;
    /**
     * Starts null. onClick refuses to submit while it is blank, so something must set it before a
     * submit can go through.
     */
    String                selectedReason = null;
    private UserBeen      userBeen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refuse_to_answer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Expects a serialized UserBeen under the "UserBeen" extra. Its orderNum identifies the
        // order in the request.
        userBeen = (UserBeen) getIntent().getSerializableExtra("UserBeen");
        // A separate LoadingDialog from the base class's loadingDialog.
        dialog = new LoadingDialog(this);
        titleTextView = (TextView) findViewById(R.id.textView);
        titleTextView.setText(getResources().getString(R.string.charge_back));
        backButton = (ImageButton) findViewById(R.id.back_btn);
        noteTextView = (TextView) findViewById(R.id.note_tv);
        noteTextView.setText(getResources().getString(R.string.select_charge_back_reason));

        submitButton = (Button) findViewById(R.id.submit_Button);
        reasonEditText = (EditText) findViewById(R.id.reason_et);
        reasonRadioGroup = (RadioGroup) findViewById(R.id.reason_radio_group);
        lastRadioButton = (RadioButton) findViewById(R.id.last_rb);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        reasonRadioGroup.setOnCheckedChangeListener(new ChargeBackRadioListener(this));
        // Attaches MaxLengthWatcher to the reason field with the value 200.
        reasonEditText.addTextChangedListener(new MaxLengthWatcher(this, 200, reasonEditText));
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
            // A toast duration of 0 is Toast.LENGTH_SHORT.
            if (StringUtils.isBlank(selectedReason)) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.select_charge_back_reason), 0).show();
                return;
            }
            // Only in this branch must the trimmed free text be non-blank before sending.
            // Whitespace alone counts as blank.
            if (otherRadioButton == lastRadioButton) {
                if (StringUtils.isBlank(reasonEditText.getText().toString().trim())) {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.charge_back_not_be_null), 0).show();
                    return;
                }
                submitChargeBack();
            } else {
                submitChargeBack();
            }
            break;
        default:
            break;
        }
    }

    void submitChargeBack() {
        HttpMethod postMethod = HttpMethod.POST;
        LogUtils.e("requestUrl>>>>>>>>>" + "http://api.service.example/api/doctor/chargeback");
        // The response is parsed by FastJsonParser into Msg and handed to
        // ChargeBackRequestListener together with this activity.
        ChargeBackRequestListener listener = new ChargeBackRequestListener(this, new FastJsonParser(),
                Msg.class);
        RequestBuilder builder = new RequestBuilder(postMethod,
                "http://api.service.example/api/doctor/chargeback", listener);
        // The content is taken from the radio button checked at send time, not from
        // selectedReason.
        RadioButton rb = (RadioButton) findViewById(reasonRadioGroup.getCheckedRadioButtonId());
        builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
        builder.putQueryParam("orderNum", userBeen.orderNum);
        // The last radio button sends the trimmed typed text. Any other button sends its own
        // trimmed label.
        if (rb == lastRadioButton) {
            builder.putQueryParam("content", reasonEditText.getText().toString().trim());
        } else {
            builder.putQueryParam("content", rb.getText().toString().trim());
        }
        RequestHelper.send(builder);
    }
}
