/*
 * Validates the phone number typed on the authentication screen before asking for a captcha. Blank
 * input and input that fails the phone-number check each show a short toast with its own string
 * resource. Only non-blank text that passes the check reaches loadCaptcha.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.StringUtils;

class AccountAuthClickListener implements View.OnClickListener {

    private final AccountAuthentication authentication;

    AccountAuthClickListener(AccountAuthentication authentication) {
        this.authentication = authentication;
    }


    @Override
    public void onClick(View view) {
            // Both checks read the trimmed text, so leading and trailing spaces never affect which
            // branch runs.
            if (!StringUtils.isBlank(authentication.phoneInput.getText().toString().trim())) {
            if (StringUtils.isPhoneNumber(authentication.phoneInput.getText().toString().trim())) {
                authentication.loadCaptcha();
            } else {
                Toast.makeText(authentication, authentication.context.getResources().getString(R.string.please_input_ture_telephone), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(authentication, authentication.context.getResources().getString(R.string.please_insert_telephone), Toast.LENGTH_SHORT).show();
        }

    }
}
