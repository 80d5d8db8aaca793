/*
 * Click handler that closes the RenZhengInfo screen by calling finish on it.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class InfoBackClickListener implements View.OnClickListener
{
    final RenZhengInfo info;

    InfoBackClickListener(RenZhengInfo renZhengInfo1)
    {
        this.info = renZhengInfo1;
    }

    @Override
    public void onClick(View paramView)
    {
        this.info.finish();
    }
}
