/*
 * Validates the phone-number and verification-code fields of the AccountAuthentication screen when
 * its button is clicked, and starts verification only when every check passes.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.StringUtils;

class AccountAuthenticationClickListener implements View.OnClickListener {

    final AccountAuthentication activity;

    AccountAuthenticationClickListener(AccountAuthentication accountAuthentication) {
        this.activity = accountAuthentication;
    }

    @Override
    public void onClick(View view) {
        // The checks run in order and stop at the first one that fails, so only one toast shows.
        // Input is trimmed first, so a phone field holding only spaces counts as blank.
        if (StringUtils.isBlank(activity.phoneInput.getText().toString().trim())) {
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity.context, activity.context.getResources().getString(
                    R.string.please_insert_the_reserved_telephone), 0).show();
        } else if (!StringUtils.isPhoneNumber(activity.phoneInput.getText().toString().trim())) {
            Toast.makeText(activity, activity.context.getResources().getString(
                    R.string.please_input_ture_telephone), 0).show();
        } else if (StringUtils.isBlank(activity.codeInput.getText().toString().trim())) {
            Toast.makeText(activity, activity.context.getResources().getString(
                    R.string.please_insert_code), 0).show();
        } else {
            // Reached only with a nonblank, well-formed phone number and a nonblank code.
            activity.verifyCode();
        }
    }
}
