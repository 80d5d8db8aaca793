/*
 * Opens DoctorVerifyActivity in update mode with the verification data loaded into RenZhengInfo. A
 * click before that data exists does nothing.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;

class VerifyEditClickListener implements View.OnClickListener
{
    final RenZhengInfo info;

    VerifyEditClickListener(RenZhengInfo renZhengInfo1)
    {
        this.info = renZhengInfo1;
    }

    @Override
    public void onClick(View paramView)
    {
        // verifyBean is set by VerifyInfoCallback when a successful reply carries data.
        if (this.info.verifyBean != null)
        {
            Intent localIntent = new Intent(this.info, DoctorVerifyActivity.class);
            localIntent.putExtra("isUpdate", true);
            localIntent.putExtra("VerifyBean", this.info.verifyBean);
            this.info.startActivity(localIntent);
        }
    }
}
