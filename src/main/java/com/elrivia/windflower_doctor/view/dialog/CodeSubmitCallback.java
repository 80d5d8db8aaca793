/*
 * Receives the trimmed, non-empty code from PicVerifyDialog's commit button.
 */
package com.elrivia.windflower_doctor.view.dialog;

public interface CodeSubmitCallback {
	void onCodeSubmit(String code);
}
