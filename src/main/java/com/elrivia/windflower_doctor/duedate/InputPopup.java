/*
 * A popup with a text field and submit and cancel buttons that collects one value and passes it to
 * a StringCallback. inputType decides how beforeShow configures the field and how
 * SubmitClickListener checks the entry: 1 for a price, 2 for a count, and anything else for free
 * text. Cancel closes the window, and submission is handled entirely by SubmitClickListener.
 */
package com.elrivia.windflower_doctor.duedate;

import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.util.Logger;

public class InputPopup extends BasePopup {
    private Button cancelButton;
    Button submitButton;
    EditText inputField;
    StringCallback listener;
    /**
     * Stays 0 unless the three-argument constructor sets it, and 0 means free-text validation on
     * submit.
     */
    int inputType;
    private TextView titleView;

    public InputPopup(BaseActivity activity) {
        super(activity, -1, -1);
    }

    /**
     * Gives a numeric field and a count hint, but inputType stays 0, so a submission here is
     * checked only for being non-blank.
     */
    public InputPopup(BaseActivity activity, String title) {
        super(activity, -1, -1);
        // 2 is InputType.TYPE_CLASS_NUMBER in the Android input type constants.
        this.inputField.setInputType(2);
        this.inputField.setHint("请输入人数");
        this.titleView.setText(title);
    }

    public InputPopup(BaseActivity activity, String title, int inputType) {
        super(activity, -1, -1);
        this.inputType = inputType;
        // 3 is InputType.TYPE_CLASS_PHONE. The price hint below is set for every inputType passed
        // to this constructor, not only 1.
        if (inputType == 1)
            this.inputField.setInputType(3);
        this.inputField.setHint("请输入价格");
        this.titleView.setText(title);
    }

    @Override
    protected void onViewCreated(View paramView, PopupWindow paramPopupWindow) {
        // Only the cancel button is handled here. It turns blue, then closes the window without
        // calling the listener.
        switch (paramView.getId()) {
            case R.id.cancle:
                this.cancelButton.setTextColor(this.activity.getResources().getColor(R.color.public_blue));
                paramPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(StringCallback paramStringCallback) {
        this.listener = paramStringCallback;
    }

    @Override
    protected void bindListeners() {
        this.cancelButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void findViews() {
        this.inputField = ((EditText) findViewById(R.id.edit_name));
        this.cancelButton = ((Button) findViewById(R.id.cancle));
        this.submitButton = ((Button) findViewById(R.id.submit));
        this.titleView = ((TextView) findViewById(R.id.title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_pop;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        Logger.debug("=====tag======" + inputType);
        // Reapplies the field setup on every show. Type 2 also caps input at four characters,
        // which keeps typed whole numbers within the 9999 limit that SubmitClickListener enforces.
        if (inputType == 1) {
            inputField.setInputType(3);
        } else if (inputType == 2) {
            inputField.setHint("请输入人数");
            inputField.setInputType(2);
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
    }
}
