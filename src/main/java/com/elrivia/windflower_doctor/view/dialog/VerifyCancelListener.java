/*
 * Dismisses its PicVerifyDialog on a cancel tap, without calling the code callback.
 */
package com.elrivia.windflower_doctor.view.dialog;

import android.view.View;

class VerifyCancelListener implements View.OnClickListener {
	final PicVerifyDialog dialog;

	VerifyCancelListener(PicVerifyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
