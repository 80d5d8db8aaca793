/*
 * Checks Registration's phone field before a captcha is fetched. A blank value, or one that
 * StringUtils.isPhoneNumber rejects, shows a toast; only a valid number calls loadCaptcha.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.StringUtils;

class TelephoneCheckClickListener implements View.OnClickListener {
    final Registration registration;

    TelephoneCheckClickListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onClick(View paramView) {
        // Blankness is tested first, so the format check never receives an empty string and the
        // two cases get separate messages.
        boolean flag = StringUtils.isBlank(registration.telephoneEditText.getText().toString().trim());
        if (flag) {
            Toast.makeText(this.registration, this.registration.context.getResources().getString(R.string.please_insert_telephone), Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isPhoneNumber(registration.telephoneEditText.getText().toString().trim())) {
            registration.loadCaptcha();
        } else {
            Toast.makeText(this.registration, this.registration.context.getResources().getString(R.string.please_input_ture_telephone), Toast.LENGTH_SHORT).show();
        }
    }
}
