/*
 * Checks and submits the text of an InputPopup when its submit button is tapped. The popup's
 * inputType picks the rule: 1 needs a decimal from 0.01 to 9999 and sends it formatted, 2 needs
 * any number in that range and sends the raw text, and any other type needs non-blank text.
 * Accepted input goes to the popup's listener and closes the window. Rejected input shows a toast
 * and leaves the window open.
 */
package com.elrivia.windflower_doctor.duedate;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;

class SubmitClickListener implements View.OnClickListener {
    final InputPopup panel;

    SubmitClickListener(InputPopup callingNum) {
        this.panel = callingNum;
    }

    @Override
    public void onClick(View paramView) {
        Logger.debug("=====tag======" + panel.inputType);
        this.panel.submitButton.setTextColor(this.panel.activity.getResources().getColor(R.color.public_blue));
        String inputText = this.panel.inputField.getText().toString();
        if (this.panel.inputType == 1) {
            if (StringUtils.isDecimal(inputText)) {
                // Both bounds are inclusive, so 0.01 and 9999 pass while 0.005 and 9999.5 show the
                // range toast.
                if (Double.parseDouble(inputText) > 9999.0 || Double.parseDouble(inputText) < 0.01) {
                    Toast.makeText(this.panel.activity, "请输入0.01~9999间的数字", Toast.LENGTH_SHORT).show();
                    return;
                }
                double price = Double.parseDouble(inputText);
                // The listener receives the value passed through formatTwoDecimals, not the typed
                // text.
                this.panel.listener.onText(StringUtils.formatTwoDecimals(price));
                this.panel.popupWindow.dismiss();
                return;
            }
            Toast.makeText(this.panel.activity, "您输入的数字格式不正确！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.panel.inputType == 2) {
            // For counts, blank input just closes the popup with nothing sent, unlike the other
            // types.
            if (!StringUtils.isBlank(inputText)) {
                double count;
                try {
                    // Parsing is caught here because, unlike type 1, no decimal-format check ran
                    // first.
                    count = Double.parseDouble(inputText);
                } catch (NumberFormatException e) {
                    Toast.makeText(this.panel.activity, "您输入的数字格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (count > 9999.0 || count < 0.01) {
                    Toast.makeText(this.panel.activity, "请输入0~9999间的数字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The typed text is sent unchanged, so "12.0" stays "12.0".
                this.panel.listener.onText(inputText);
                this.panel.popupWindow.dismiss();
                return;
            }
            this.panel.popupWindow.dismiss();
            return;
        }
        // For free text, blank input shows a toast and keeps the popup open.
        if (!StringUtils.isBlank(inputText)) {
            this.panel.listener.onText(inputText);
            this.panel.popupWindow.dismiss();
            return;
        }
        Toast.makeText(this.panel.activity, "备注名为空", Toast.LENGTH_SHORT).show();
    }

}
