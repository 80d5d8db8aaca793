/*
 * Passes trimmed, non-empty input to the callback, otherwise shows a toast; the dialog stays open.
 */
package com.elrivia.windflower_doctor.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class VerifyCommitListener implements View.OnClickListener {
	final PicVerifyDialog dialog;

	VerifyCommitListener(PicVerifyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String code = dialog.codeEdit.getText().toString().trim();
		if(!TextUtils.isEmpty(code)){
			// The callback is non-null here, because onCreate attaches this listener only when it
			// is set.
			dialog.callback.onCodeSubmit(code);
		}else{
			Toast.makeText(dialog.context, "验证码不能为空", Toast.LENGTH_SHORT).show();
		}
	}
}
