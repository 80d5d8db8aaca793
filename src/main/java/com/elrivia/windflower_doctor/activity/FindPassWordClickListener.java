/*
 * Checks the new-password form before starting a reset through FindPassWord.resetPassword. The
 * checks run in a fixed order and stop at the first problem: new password empty, confirmation
 * empty, the two differing, and a password shorter than 6 characters. Each problem shows one
 * toast, and the reset runs only when all checks pass.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.StringUtils;

class FindPassWordClickListener implements View.OnClickListener {
    final FindPassWord activity;

    FindPassWordClickListener(FindPassWord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isBlank on the trimmed text treats input of only spaces the same as empty.
        if (StringUtils.isBlank(activity.passwordEdit.getText().toString().trim())) {
            Toast.makeText(activity,
                    activity.context.getResources().getString(R.string.please_inset_new_password),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isBlank(activity.rePasswordEdit.getText().toString().trim())) {
            Toast.makeText(activity,
                    activity.context.getResources().getString(R.string.re_sure_pass),
                    Toast.LENGTH_SHORT).show();
        } else if (!activity.passwordEdit.getText().toString().trim().equals(activity.rePasswordEdit.getText().toString().trim())) {
            Toast.makeText(activity, "新密码必须一致", Toast.LENGTH_SHORT).show();
        } else if (activity.passwordEdit.length() < 6) {
            Toast.makeText(activity,
                    activity.context.getResources().getString(R.string.most_short_length),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Only input that passed every check above reaches the network call.
            activity.resetPassword();
        }
    }
}
